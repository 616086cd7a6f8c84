/*
 * Binds the profile screen's view fields to views in its layout and nulls them on unbind. Each
 * lookup is required, so a missing id throws, naming the field in its message.
 */
package com.renlabex.families.android.fragment.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.profile.AddPhotoView;

public final class ProfileSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ProfileSettingsFragment target;

  public ProfileSettingsFragment_ViewBinding(ProfileSettingsFragment target, View source) {
    this.target = target;

    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'addPhoto'", AddPhotoView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    // Change password and cancel account are bound as plain Views, since only clicks and the
    // enabled state are used.
    target.changePassword = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword'");
    target.cancelAccount = Utils.findRequiredView(source, R.id.cancel_account, "field 'cancelAccount'");
    // Five of these ids are also bound to single fields, so those views appear twice. The three
    // input layouts appear only here, and cancel_account is not in the list.
    target.actions = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.add_photo, "field 'actions'"),
        Utils.findRequiredView(source, R.id.first_name, "field 'actions'"),
        Utils.findRequiredView(source, R.id.first_name_input_layout, "field 'actions'"),
        Utils.findRequiredView(source, R.id.last_name, "field 'actions'"),
        Utils.findRequiredView(source, R.id.last_name_input_layout, "field 'actions'"),
        Utils.findRequiredView(source, R.id.email, "field 'actions'"),
        Utils.findRequiredView(source, R.id.email_input_layout, "field 'actions'"),
        Utils.findRequiredView(source, R.id.change_password, "field 'actions'")
    );
  }

  @Override
  public void unbind() {
    ProfileSettingsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding forgets the fragment before the fields are cleared, so an unbind that comes
    // after this point is seen as a repeat.
    this.target = null;

    target.addPhoto = null;
    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.changePassword = null;
    target.cancelAccount = null;
    target.actions = null;
  }
}
