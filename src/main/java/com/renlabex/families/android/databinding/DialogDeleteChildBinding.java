/*
 * Binds dialog_delete_child: a ScrollView root containing title and description texts, a
 * MediumCheckBox named reinforce, and cancel and remove actions. bind resolves the five children
 * by id in a fixed order and builds the binding only when every one is present. The first missing
 * child ends the lookups, and its resource name is thrown in a NullPointerException. The root is
 * cast to ScrollView only after all lookups succeed.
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
import com.renlabex.families.android.view.text.MediumCheckBox;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class DialogDeleteChildBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MediumTextView cancel;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final MediumCheckBox reinforce;

  @NonNull
  public final MediumTextView remove;

  @NonNull
  public final RegularTextView title;

  private DialogDeleteChildBinding(@NonNull ScrollView rootView, @NonNull MediumTextView cancel,
      @NonNull RegularTextView description, @NonNull MediumCheckBox reinforce,
      @NonNull MediumTextView remove, @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.description = description;
    this.reinforce = reinforce;
    this.remove = remove;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ScrollView root is returned rather than parent; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteChildBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error after the block can name the view that was
    // missing.
    int id;
    missingId: {
      // Lookups run cancel, description, reinforce, remove, title. With cancel and title both
      // missing, only cancel is reported.
      id = R.id.cancel;
      MediumTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.reinforce;
      // findChildViewById is generic, so a view with this id that is not a MediumCheckBox fails at
      // this assignment with ClassCastException rather than being reported as missing.
      MediumCheckBox reinforce = ViewBindings.findChildViewById(rootView, id);
      if (reinforce == null) {
        break missingId;
      }

      id = R.id.remove;
      MediumTextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five children are non-null here; a root of another type throws ClassCastException at
      // the ScrollView cast.
      return new DialogDeleteChildBinding((ScrollView) rootView, cancel, description, reinforce,
          remove, title);
    }
    // A missing remove button yields "Missing required view with ID: <package>:id/remove".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
