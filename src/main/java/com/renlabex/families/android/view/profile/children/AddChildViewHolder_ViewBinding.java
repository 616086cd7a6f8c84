/*
 * Fills AddChildViewHolder's addChild field from the item view and clears it again on unbind.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class AddChildViewHolder_ViewBinding implements Unbinder {
  private AddChildViewHolder target;

  public AddChildViewHolder_ViewBinding(AddChildViewHolder target, View source) {
    this.target = target;

    // This throws if the layout has no add_child view or if that view is not an AddChildView; the
    // string names the field in that error.
    target.addChild = Utils.findRequiredViewAsType(source, R.id.add_child, "field 'addChild'", AddChildView.class);
  }

  @Override
  public void unbind() {
    AddChildViewHolder target = this.target;
    // target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addChild = null;
  }
}
