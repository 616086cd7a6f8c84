/*
 * Butter Knife binding for SettingsInviteFamilyViewHolder. The constructor finds the invite view
 * and stores it on the holder, and unbind clears it.
 */
package com.renlabex.families.android.view.settings.family;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class SettingsInviteFamilyViewHolder_ViewBinding implements Unbinder {
  private SettingsInviteFamilyViewHolder target;

  public SettingsInviteFamilyViewHolder_ViewBinding(SettingsInviteFamilyViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with the invite id.
    target.invite = Utils.findRequiredView(source, R.id.invite, "field 'invite'");
  }

  @Override
  public void unbind() {
    SettingsInviteFamilyViewHolder target = this.target;
    // unbind works only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invite = null;
  }
}
