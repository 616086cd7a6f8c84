/*
 * Wraps the select_child_row layout, whose root is a SelectChildRow holding a checkbox, a circular
 * icon and a title. Inflation always ends in bind. bind looks for the three children in the order
 * checkbox, icon, title. It either returns all three with the root, or throws naming the first one
 * it could not find.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.select.SelectChildRow;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SelectChildRowBinding implements ViewBinding {
  @NonNull
  private final SelectChildRow rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final RegularTextView title;

  private SelectChildRowBinding(@NonNull SelectChildRow rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull CircleImageView icon,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public SelectChildRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectChildRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout params
    // without adding it, so the decision below controls attachment.
    View root = inflater.inflate(R.layout.select_child_row, parent, false);
    // Callers that pass true must also pass a non-null parent, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectChildRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup sets id before searching. If checkbox and icon are found but title is not, the
      // break leaves id equal to R.id.title, and only that view is reported.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a SelectChildRow.
      return new SelectChildRowBinding((SelectChildRow) rootView, checkbox, icon, title);
    }
    // Converts the id that caused the break into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
