/*
 * Assigns the logout button found in the row's view to the holder and clears it on unbind.
 */
package com.renlabex.families.android.view.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class SettingsLogoutViewHolder_ViewBinding implements Unbinder {
  private SettingsLogoutViewHolder target;

  public SettingsLogoutViewHolder_ViewBinding(SettingsLogoutViewHolder target, View source) {
    this.target = target;

    target.button = Utils.findRequiredView(source, R.id.button, "field 'button'");
  }

  @Override
  public void unbind() {
    SettingsLogoutViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
