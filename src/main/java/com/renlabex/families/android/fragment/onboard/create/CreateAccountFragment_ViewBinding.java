/*
 * Assigns CreateAccountFragment's bound view fields from views found by id under the given root,
 * and builds the actions list from eleven more lookups. Each lookup is a required one, so a layout
 * missing any of these ids fails at bind time. unbind nulls every field and may run only once.
 */
package com.renlabex.families.android.fragment.onboard.create;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.profile.AddPhotoView;

public final class CreateAccountFragment_ViewBinding implements Unbinder {
  private CreateAccountFragment target;

  public CreateAccountFragment_ViewBinding(CreateAccountFragment target, View source) {
    this.target = target;

    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'addPhoto'", AddPhotoView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
    target.termsAndPrivacyDisclaimerCheckbox = Utils.findRequiredViewAsType(source, R.id.terms_and_privacy_disclaimer_checkbox, "field 'termsAndPrivacyDisclaimerCheckbox'", CompoundButton.class);
    target.termsAndPrivacyDisclaimer = Utils.findRequiredViewAsType(source, R.id.terms_and_privacy_disclaimer, "field 'termsAndPrivacyDisclaimer'", TextView.class);
    target.create = Utils.findRequiredView(source, R.id.create, "field 'create'");
    target.createProgress = Utils.findRequiredView(source, R.id.create_progress, "field 'createProgress'");
    // Several ids here, such as add_photo and first_name, are also bound to single fields above,
    // so the list and those fields refer to the same view objects. The list keeps the declared
    // order, and listFilteringNull would drop any null entries, although required lookups do not
    // return null.
    target.actions = Utils.listFilteringNull(
      Utils.findRequiredView(source, R.id.add_photo, "field 'actions'"), 
      Utils.findRequiredView(source, R.id.terms_and_privacy_disclaimer_checkbox, "field 'actions'"), 
      Utils.findRequiredView(source, R.id.terms_and_privacy_disclaimer, "field 'actions'"), 
      Utils.findRequiredView(source, R.id.first_name, "field 'actions'"), 
      Utils.findRequiredView(source, R.id.first_name_input_layout, "field 'actions'"), 
      Utils.findRequiredView(source, R.id.last_name, "field 'actions'"), 
      Utils.findRequiredView(source, R.id.last_name_input_layout, "field 'actions'"), 
      Utils.findRequiredView(source, R.id.email, "field 'actions'"), 
      Utils.findRequiredView(source, R.id.email_input_layout, "field 'actions'"), 
      Utils.findRequiredView(source, R.id.password, "field 'actions'"), 
      Utils.findRequiredView(source, R.id.password_input_layout, "field 'actions'"));
  }

  @Override public void unbind() {
    CreateAccountFragment target = this.target;
    // A second unbind throws because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPhoto = null;
    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.password = null;
    target.termsAndPrivacyDisclaimerCheckbox = null;
    target.termsAndPrivacyDisclaimer = null;
    target.create = null;
    target.createProgress = null;
    // The list is dropped as a whole; the views it held are not changed.
    target.actions = null;
  }
}
