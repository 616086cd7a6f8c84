/*
 * Binds a two-button dialog layout with a ScrollView root, exposing its negative and positive text
 * views. inflate loads the layout and bind checks both ids in turn. bind throws if either child is
 * missing, or returns the binding whose getRoot is the view to display.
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

public final class DialogMomentDeleteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MediumTextView negative;

  @NonNull
  public final MediumTextView positive;

  private DialogMomentDeleteBinding(@NonNull ScrollView rootView, @NonNull MediumTextView negative,
      @NonNull MediumTextView positive) {
    this.rootView = rootView;
    this.negative = negative;
    this.positive = positive;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMomentDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params because attachToRoot is false. When
    // attachToParent is true, the addView below attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_moment_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMomentDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // negative is checked before positive, so when both are absent the message names negative.
      id = R.id.negative;
      MediumTextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      MediumTextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      // Both children exist at this point. The cast still fails with ClassCastException if the
      // root is not a ScrollView.
      return new DialogMomentDeleteBinding((ScrollView) rootView, negative, positive);
    }
    // The resource name of the last id tried, in package:id/name form, becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
