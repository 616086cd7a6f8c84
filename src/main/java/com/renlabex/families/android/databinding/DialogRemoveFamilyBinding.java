/*
 * Binds a dialog layout rooted in a ScrollView that holds a description, a title and negative and
 * positive buttons as text views. inflate loads the layout and delegates to bind. bind resolves
 * the four children by id in a fixed order and throws on the first gap; otherwise it wraps them,
 * with getRoot giving the view to place in the dialog.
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
import com.renlabex.families.android.view.text.RegularTextView;

public final class DialogRemoveFamilyBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView because bind casts the root before storing it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RegularTextView description;

  @NonNull
  public final MediumTextView negative;

  @NonNull
  public final MediumTextView positive;

  @NonNull
  public final RegularTextView title;

  private DialogRemoveFamilyBinding(@NonNull ScrollView rootView,
      @NonNull RegularTextView description, @NonNull MediumTextView negative,
      @NonNull MediumTextView positive, @NonNull RegularTextView title) {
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
  public static DialogRemoveFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, since attachToRoot is false; the parent only supplies
    // layout params. The optional addView below attaches the root once and throws a
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_remove_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveFamilyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The order description, negative, positive, title decides which id is reported. For
      // example, a layout lacking positive and title reports positive.
      id = R.id.description;
      RegularTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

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

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException after all lookups
      // succeed.
      return new DialogRemoveFamilyBinding((ScrollView) rootView, description, negative, positive,
          title);
    }
    // The failing id is turned into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
