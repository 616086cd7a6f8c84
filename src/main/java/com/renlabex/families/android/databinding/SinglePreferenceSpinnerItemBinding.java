/*
 * Binds the single_preference_spinner_item layout, a LinearLayout root holding two RegularTextView
 * children, into typed fields. Either inflate overload builds the view tree and hands it to bind,
 * which resolves each child by id and then builds an immutable holder. Callers get one object
 * whose getRoot and child fields all point into the same inflated tree.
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
import com.renlabex.families.android.view.text.RegularTextView;

public final class SinglePreferenceSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the framework id android.R.id.text1 rather than an app id, so when it is missing
   * the message names android:id/text1.
   */
  @NonNull
  public final RegularTextView text1;

  @NonNull
  public final RegularTextView title;

  private SinglePreferenceSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView text1, @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.text1 = text1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePreferenceSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglePreferenceSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching
    // always waits for the addView below. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.single_preference_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePreferenceSpinnerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = android.R.id.text1;
      RegularTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the LinearLayout cast is the last check, so a
      // missing child is reported before a wrong root type.
      return new SinglePreferenceSpinnerItemBinding((LinearLayout) rootView, text1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
