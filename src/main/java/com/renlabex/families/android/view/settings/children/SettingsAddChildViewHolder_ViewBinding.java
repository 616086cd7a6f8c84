/*
 * Butter Knife binding for SettingsAddChildViewHolder. The constructor finds the add_child view in
 * the inflated row and stores it on the holder, and unbind clears it again.
 */
package com.renlabex.families.android.view.settings.children;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class SettingsAddChildViewHolder_ViewBinding implements Unbinder {
  private SettingsAddChildViewHolder target;

  public SettingsAddChildViewHolder_ViewBinding(SettingsAddChildViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id, naming the field in the
    // message.
    target.addChild = Utils.findRequiredView(source, R.id.add_child, "field 'addChild'");
  }

  @Override
  public void unbind() {
    SettingsAddChildViewHolder target = this.target;
    // unbind can succeed only once, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addChild = null;
  }
}
