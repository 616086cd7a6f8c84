/*
 * Connects AddChildDeleteChildViewHolder's message and delete fields to TextViews found by id in
 * the row view, and clears them on unbind.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class AddChildDeleteChildViewHolder_ViewBinding implements Unbinder {
  private AddChildDeleteChildViewHolder target;

  public AddChildDeleteChildViewHolder_ViewBinding(AddChildDeleteChildViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or if the view found is not a TextView.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  public void unbind() {
    AddChildDeleteChildViewHolder target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.delete = null;
  }
}
