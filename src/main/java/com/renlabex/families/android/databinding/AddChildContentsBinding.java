/*
 * Binds the add_child_contents layout into a parent the caller supplies instead of a root of its
 * own. inflate adds the layout's views straight into parent, and bind then looks up six required
 * children below that parent. These are add_photo, delete, first_name, first_name_input_layout,
 * last_name and last_name_input_layout. Any missing id ends in a NullPointerException that names
 * it.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.profile.AddPhotoView;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextInputEditText;
import com.renlabex.families.android.view.text.RegularTextInputLayout;

public final class AddChildContentsBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller supplied, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AddPhotoView addPhoto;

  @NonNull
  public final MediumTextView delete;

  @NonNull
  public final RegularTextInputEditText firstName;

  @NonNull
  public final RegularTextInputLayout firstNameInputLayout;

  @NonNull
  public final RegularTextInputEditText lastName;

  @NonNull
  public final RegularTextInputLayout lastNameInputLayout;

  private AddChildContentsBinding(@NonNull View rootView, @NonNull AddPhotoView addPhoto,
      @NonNull MediumTextView delete, @NonNull RegularTextInputEditText firstName,
      @NonNull RegularTextInputLayout firstNameInputLayout,
      @NonNull RegularTextInputEditText lastName,
      @NonNull RegularTextInputLayout lastNameInputLayout) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.delete = delete;
    this.firstName = firstName;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastName = lastName;
    this.lastNameInputLayout = lastNameInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChildContentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other bindings, this one has no overload without a parent, because the views need
    // a parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of parent
    // and inflate returns parent itself. That is why parent is what gets bound.
    inflater.inflate(R.layout.add_child_contents, parent);
    return bind(parent);
  }

  @NonNull
  public static AddChildContentsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order. If first_name is present but first_name_input_layout is not, id
    // is R.id.first_name_input_layout when the block exits.
    missingId: {
      id = R.id.add_photo;
      AddPhotoView addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.delete;
      MediumTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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

      // No cast is needed because the root field is View. Any view holding all six ids binds,
      // including a parent that already had other children.
      return new AddChildContentsBinding(rootView, addPhoto, delete, firstName,
          firstNameInputLayout, lastName, lastNameInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
