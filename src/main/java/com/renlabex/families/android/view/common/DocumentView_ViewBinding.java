/*
 * Looks up DocumentView's name and size TextViews by id, assigns them to the view's fields and
 * nulls them on unbind.
 */
package com.renlabex.families.android.view.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class DocumentView_ViewBinding implements Unbinder {
  private DocumentView target;

  public DocumentView_ViewBinding(DocumentView target) {
    // With only a target, the view itself is the root that is searched for its children.
    this(target, target);
  }

  public DocumentView_ViewBinding(DocumentView target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
  }

  @Override public void unbind() {
    DocumentView target = this.target;
    // The first unbind clears target, so a repeat throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.size = null;
  }
}
