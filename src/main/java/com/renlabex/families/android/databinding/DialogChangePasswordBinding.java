/*
 * Binds dialog_change_password: a ScrollView root with three RegularEditText fields, for the
 * current, new and confirmed passwords, and two MediumTextView actions, negative and positive.
 * inflate builds the tree and hands it to bind, which looks up the five children one after another
 * and returns a binding only when all are found. The first absent child stops the lookups, and its
 * resource name goes into the thrown NullPointerException. The ScrollView cast happens only after
 * every lookup succeeds.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularEditText;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RegularEditText confirmPassword;

  @NonNull
  public final RegularEditText currentPassword;

  @NonNull
  public final MediumTextView negative;

  @NonNull
  public final RegularEditText newPassword;

  @NonNull
  public final MediumTextView positive;

  private DialogChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull RegularEditText confirmPassword, @NonNull RegularEditText currentPassword,
      @NonNull MediumTextView negative, @NonNull RegularEditText newPassword,
      @NonNull MediumTextView positive) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.currentPassword = currentPassword;
    this.negative = negative;
    this.newPassword = newPassword;
    this.positive = positive;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ScrollView root is returned; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so on exit from missingId it holds the id that
    // returned null.
    int id;
    missingId: {
      // Lookups run confirm_password, current_password, negative, new_password, positive. If both
      // negative and positive are missing, only negative is reported.
      id = R.id.confirm_password;
      RegularEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.current_password;
      RegularEditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.negative;
      MediumTextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.new_password;
      RegularEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.positive;
      MediumTextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      // Reached only when all five children are non-null; a root other than a ScrollView throws
      // ClassCastException here.
      return new DialogChangePasswordBinding((ScrollView) rootView, confirmPassword,
          currentPassword, negative, newPassword, positive);
    }
    // For a missing new_password, the message reads "Missing required view with ID:
    // <package>:id/new_password".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
