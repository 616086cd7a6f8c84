/*
 * Assigns the back view found in a source view to a SettingsActionView and sets it back to null on
 * unbind.
 */
package com.renlabex.families.android.view.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class SettingsActionView_ViewBinding implements Unbinder {
  private SettingsActionView target;

  /**
   * The target doubles as the view that is searched.
   */
  public SettingsActionView_ViewBinding(SettingsActionView target) {
    this(target, target);
  }

  public SettingsActionView_ViewBinding(SettingsActionView target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
  }

  @Override
  public void unbind() {
    SettingsActionView target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
