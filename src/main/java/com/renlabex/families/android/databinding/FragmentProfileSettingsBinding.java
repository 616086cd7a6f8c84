/*
 * Inflates or wraps the profile settings layout and exposes its photo picker, two text actions and
 * three name or email fields as typed views. Each text field is bound twice: once as the edit text
 * and once as the input layout that wraps it. Both inflate overloads lead to bind, which checks
 * all nine ids in field order and builds the binding only when every one resolves. Otherwise it
 * throws with the first missing id. getRoot returns the FrameLayout that the fragment shows.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.profile.AddPhotoView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextInputEditText;
import com.renlabex.families.android.view.text.RegularTextInputLayout;

public final class FragmentProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddPhotoView addPhoto;

  @NonNull
  public final MediumTextView cancelAccount;

  @NonNull
  public final MediumTextView changePassword;

  @NonNull
  public final RegularTextInputEditText email;

  @NonNull
  public final RegularTextInputLayout emailInputLayout;

  @NonNull
  public final RegularTextInputEditText firstName;

  @NonNull
  public final RegularTextInputLayout firstNameInputLayout;

  @NonNull
  public final RegularTextInputEditText lastName;

  @NonNull
  public final RegularTextInputLayout lastNameInputLayout;

  private FragmentProfileSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull AddPhotoView addPhoto, @NonNull MediumTextView cancelAccount,
      @NonNull MediumTextView changePassword, @NonNull RegularTextInputEditText email,
      @NonNull RegularTextInputLayout emailInputLayout,
      @NonNull RegularTextInputEditText firstName,
      @NonNull RegularTextInputLayout firstNameInputLayout,
      @NonNull RegularTextInputEditText lastName,
      @NonNull RegularTextInputLayout lastNameInputLayout) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.cancelAccount = cancelAccount;
    this.changePassword = changePassword;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.firstName = firstName;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastName = lastName;
    this.lastNameInputLayout = lastNameInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to the inflater while attach stays false still resolves the root's layout
    // params against it; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in the same order as the fields, and each one leaves the block on null. If
    // cancel_account and email are both absent, only cancel_account is reported, because it is
    // checked first.
    missingId: {
      id = R.id.add_photo;
      AddPhotoView addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.cancel_account;
      MediumTextView cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.change_password;
      MediumTextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      // The edit text and the input layout around it use separate ids, and both must be present,
      // because a layout that has only one of them fails the whole bind.
      id = R.id.email;
      RegularTextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      RegularTextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.first_name;
      RegularTextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_input_layout;
      RegularTextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.last_name;
      RegularTextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_input_layout;
      RegularTextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the top of the layout; any other root type throws
      // ClassCastException.
      return new FragmentProfileSettingsBinding((FrameLayout) rootView, addPhoto, cancelAccount,
          changePassword, email, emailInputLayout, firstName, firstNameInputLayout, lastName,
          lastNameInputLayout);
    }
    // id still holds the last id tried, and getResourceName turns it into package:type/entry text
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
