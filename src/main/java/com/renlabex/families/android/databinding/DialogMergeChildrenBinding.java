/*
 * Gives typed access to a dialog layout whose root is a ScrollView and which holds description,
 * negative, positive and title text views. Both inflate overloads load the layout and pass its
 * root to bind. bind looks up each child by id and throws at the first one it cannot find; if all
 * are found, it builds the binding. Callers then read the public fields and show getRoot.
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
import com.renlabex.families.android.view.text.BoldTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class DialogMergeChildrenBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, typed as ScrollView by the cast in
   * bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final BoldTextView negative;

  @NonNull
  public final RegularTextView positive;

  @NonNull
  public final RegularTextView title;

  private DialogMergeChildrenBinding(@NonNull ScrollView rootView,
      @NonNull RegularTextView description, @NonNull BoldTextView negative,
      @NonNull RegularTextView positive, @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMergeChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMergeChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params here and the
    // addView below does the single attach. Passing attachToParent true with a null parent throws
    // a NullPointerException at that addView.
    View root = inflater.inflate(R.layout.dialog_merge_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMergeChildrenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The lookups run in the order description, negative, positive, title. A layout missing both
    // negative and title therefore reports only negative.
    missingId: {
      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.negative;
      BoldTextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      RegularTextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ScrollView, even
      // when every child was found.
      return new DialogMergeChildrenBinding((ScrollView) rootView, description, negative, positive,
          title);
    }
    // getResourceName returns the package:id/name form of the id whose lookup failed, and that
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
