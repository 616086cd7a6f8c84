/*
 * ButterKnife binding that fills ChildrenActionView's three view fields from a source hierarchy
 * and clears them again on unbind.
 */
package com.renlabex.families.android.view.onboard.children;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChildrenActionView_ViewBinding implements Unbinder {
  private ChildrenActionView target;

  public ChildrenActionView_ViewBinding(ChildrenActionView target) {
    // The view is its own source, so ids are looked up among its own descendants.
    this(target, target);
  }

  public ChildrenActionView_ViewBinding(ChildrenActionView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, and the quoted field name appears in that
    // error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.next = Utils.findRequiredView(source, R.id.next, "field 'next'");
    target.nextIndeterminate = Utils.findRequiredView(source, R.id.next_indeterminate, "field 'nextIndeterminate'");
  }

  @Override
  public void unbind() {
    ChildrenActionView target = this.target;
    // A second unbind throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.next = null;
    target.nextIndeterminate = null;
  }
}
