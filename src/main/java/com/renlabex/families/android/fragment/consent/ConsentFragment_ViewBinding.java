/*
 * Connects a ConsentFragment to its inflated layout. The constructor looks up each required view
 * by id in source and stores it in the fragment's matching field, and unbind sets those fields
 * back to null.
 */
package com.renlabex.families.android.fragment.consent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ConsentFragment_ViewBinding implements Unbinder {
  private ConsentFragment target;

  public ConsentFragment_ViewBinding(ConsentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // the layout or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.accept = Utils.findRequiredView(source, R.id.accept, "field 'accept'");
    target.indeterminate = Utils.findRequiredView(source, R.id.indeterminate, "field 'indeterminate'");
  }

  @Override
  public void unbind() {
    ConsentFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.body = null;
    target.list = null;
    target.accept = null;
    target.indeterminate = null;
  }
}
