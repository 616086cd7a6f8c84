/*
 * Assigns the spacer view found in the row's view to the holder and clears it on unbind.
 */
package com.renlabex.families.android.view.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class SettingsPaddingViewHolder_ViewBinding implements Unbinder {
  private SettingsPaddingViewHolder target;

  public SettingsPaddingViewHolder_ViewBinding(SettingsPaddingViewHolder target, View source) {
    this.target = target;

    target.padding = Utils.findRequiredView(source, R.id.padding, "field 'padding'");
  }

  @Override
  public void unbind() {
    SettingsPaddingViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.padding = null;
  }
}
