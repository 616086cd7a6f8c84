/*
 * Looks up the title, back, save and saveIndeterminate views of ProfileSettingsActionView by id,
 * assigns them to its fields, and sets those fields back to null in unbind.
 */
package com.renlabex.families.android.view.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ProfileSettingsActionView_ViewBinding implements Unbinder {
  private ProfileSettingsActionView target;

  @SuppressWarnings("unused")
  public ProfileSettingsActionView_ViewBinding(ProfileSettingsActionView target) {
    this(target, target);
  }

  public ProfileSettingsActionView_ViewBinding(ProfileSettingsActionView target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // back, save and saveIndeterminate are fetched with no class check, because their fields are
    // declared as plain View.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.save = Utils.findRequiredView(source, R.id.save, "field 'save'");
    target.saveIndeterminate = Utils.findRequiredView(source, R.id.save_indeterminate, "field 'saveIndeterminate'");
  }

  @Override
  public void unbind() {
    ProfileSettingsActionView target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.save = null;
    target.saveIndeterminate = null;
  }
}
