/*
 * Wraps the fragment_create_account layout, a FrameLayout root holding a photo picker, four text
 * fields each paired with its input layout, a terms disclaimer with a checkbox, and a create
 * button with its progress bar. inflate inflates the layout and passes the root to bind. bind
 * resolves all thirteen children by id and builds the binding only when every one is found; the
 * first missing id ends the search and is reported in a NullPointerException. All fields are
 * final, so each keeps the same view for the binding's lifetime.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.profile.AddPhotoView;
import com.renlabex.families.android.view.text.MediumButton;
import com.renlabex.families.android.view.text.RegularTextInputEditText;
import com.renlabex.families.android.view.text.RegularTextInputLayout;
import com.renlabex.families.android.view.text.RegularTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FragmentCreateAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddPhotoView addPhoto;

  @NonNull
  public final MediumButton create;

  /**
   * The create_progress id must resolve to a MaterialProgressBar from the imported progress bar
   * library, or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialProgressBar createProgress;

  /**
   * The edit text for the email id; its wrapper emailInputLayout is found separately, so both ids
   * must exist in the layout.
   */
  @NonNull
  public final RegularTextInputEditText email;

  /**
   * Separate reference to the layout around email; bind does not check that one actually contains
   * the other.
   */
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

  @NonNull
  public final RegularTextInputEditText password;

  @NonNull
  public final RegularTextInputLayout passwordInputLayout;

  @NonNull
  public final RegularTextView termsAndPrivacyDisclaimer;

  /**
   * A plain platform CheckBox, unlike the other text widgets here, which are the app's Regular or
   * Medium variants.
   */
  @NonNull
  public final CheckBox termsAndPrivacyDisclaimerCheckbox;

  /**
   * Arguments follow the same order as the lookups in bind, and bind passes them positionally, so
   * reordering either side silently swaps views of the same type, for example email and password,
   * which are both RegularTextInputEditText.
   */
  private FragmentCreateAccountBinding(@NonNull FrameLayout rootView,
      @NonNull AddPhotoView addPhoto, @NonNull MediumButton create,
      @NonNull MaterialProgressBar createProgress, @NonNull RegularTextInputEditText email,
      @NonNull RegularTextInputLayout emailInputLayout,
      @NonNull RegularTextInputEditText firstName,
      @NonNull RegularTextInputLayout firstNameInputLayout,
      @NonNull RegularTextInputEditText lastName,
      @NonNull RegularTextInputLayout lastNameInputLayout,
      @NonNull RegularTextInputEditText password,
      @NonNull RegularTextInputLayout passwordInputLayout,
      @NonNull RegularTextView termsAndPrivacyDisclaimer,
      @NonNull CheckBox termsAndPrivacyDisclaimerCheckbox) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.create = create;
    this.createProgress = createProgress;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.firstName = firstName;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastName = lastName;
    this.lastNameInputLayout = lastNameInputLayout;
    this.password = password;
    this.passwordInputLayout = passwordInputLayout;
    this.termsAndPrivacyDisclaimer = termsAndPrivacyDisclaimer;
    this.termsAndPrivacyDisclaimerCheckbox = termsAndPrivacyDisclaimerCheckbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root comes back; attaching, when requested, is done
    // by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order runs add_photo, create, create_progress, email, email_input_layout, first_name
    // and onward; if first_name and password were both missing, the message would name first_name.
    missingId: {
      id = R.id.add_photo;
      AddPhotoView addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.create;
      MediumButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.create_progress;
      MaterialProgressBar createProgress = ViewBindings.findChildViewById(rootView, id);
      if (createProgress == null) {
        break missingId;
      }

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

      id = R.id.password;
      RegularTextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      RegularTextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.terms_and_privacy_disclaimer;
      RegularTextView termsAndPrivacyDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyDisclaimer == null) {
        break missingId;
      }

      // Last lookup; once it passes, every view handed to the constructor is non-null, matching
      // the NonNull annotations on the fields.
      id = R.id.terms_and_privacy_disclaimer_checkbox;
      CheckBox termsAndPrivacyDisclaimerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyDisclaimerCheckbox == null) {
        break missingId;
      }

      return new FragmentCreateAccountBinding((FrameLayout) rootView, addPhoto, create,
          createProgress, email, emailInputLayout, firstName, firstNameInputLayout, lastName,
          lastNameInputLayout, password, passwordInputLayout, termsAndPrivacyDisclaimer,
          termsAndPrivacyDisclaimerCheckbox);
    }
    // Uses the root's resources to turn the failing id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
