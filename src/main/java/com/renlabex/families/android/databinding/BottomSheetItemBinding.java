/*
 * Binds the bottom_sheet_item layout, whose root is a BottomSheetItemView containing an icon image
 * and a text label. The inflate overloads create the tree and pass it to bind. bind finds the
 * icon, then the label, and throws naming the first that is absent, so a returned binding always
 * has both.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.bottomsheet.BottomSheetItemView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class BottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final BottomSheetItemView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RegularTextView label;

  private BottomSheetItemBinding(@NonNull BottomSheetItemView rootView, @NonNull ImageView icon,
      @NonNull RegularTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public BottomSheetItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape layout params; the view is added to it below only if
    // attachToParent is true, and a null parent with true throws there.
    View root = inflater.inflate(R.layout.bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      RegularTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to BottomSheetItemView, so binding any other root type throws
      // ClassCastException.
      return new BottomSheetItemBinding((BottomSheetItemView) rootView, icon, label);
    }
    // Only reached after a break, when id holds the item id that lookup could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
