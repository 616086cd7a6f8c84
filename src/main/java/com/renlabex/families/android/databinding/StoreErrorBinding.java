/*
 * Binds the store_error layout: a LinearLayout root with a MediumTextView action and a
 * RegularTextView description. inflate builds the tree and calls bind, which requires both
 * children and checks action first. Either missing child ends in a NullPointerException whose
 * message carries the resource name of the id that failed.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class StoreErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView action;

  @NonNull
  public final RegularTextView description;

  private StoreErrorBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView action,
      @NonNull RegularTextView description) {
    this.rootView = rootView;
    this.action = action;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.store_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding its value. If action is missing,
    // description is never looked up, and the message names action.
    missingId: {
      id = R.id.action;
      MediumTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Reached only when both children were found; the LinearLayout cast can still throw
      // ClassCastException.
      return new StoreErrorBinding((LinearLayout) rootView, action, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
