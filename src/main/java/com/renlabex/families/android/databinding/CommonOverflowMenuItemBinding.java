/*
 * Binds common_overflow_menu_item, a CommonOverflowMenuItemView root holding an icon and a title.
 * Both children are found by the platform ids android.R.id.icon and android.R.id.title rather than
 * the app's own ids, and the root is exposed a second time as itemView. bind returns a binding
 * only when both children exist; otherwise it throws with the missing id's name.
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
import com.renlabex.families.android.view.text.RegularTextView;
import com.renlabex.families.android.view.toolbar.CommonOverflowMenuItemView;

public final class CommonOverflowMenuItemBinding implements ViewBinding {
  @NonNull
  private final CommonOverflowMenuItemView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CommonOverflowMenuItemView itemView;

  @NonNull
  public final RegularTextView title;

  private CommonOverflowMenuItemBinding(@NonNull CommonOverflowMenuItemView rootView,
      @NonNull ImageView icon, @NonNull CommonOverflowMenuItemView itemView,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemView = itemView;
    this.title = title;
  }

  @Override
  @NonNull
  public CommonOverflowMenuItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOverflowMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOverflowMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item view itself comes back; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_overflow_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOverflowMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the id comes from android.R, getResourceName reports a missing icon as
      // "android:id/icon".
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A missing icon is therefore reported before a
      // wrong root type is detected, while a wrong root type fails with ClassCastException before
      // the title is looked up.
      CommonOverflowMenuItemView itemView = (CommonOverflowMenuItemView) rootView;

      // If this view is absent, it is reported as "android:id/title".
      id = android.R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommonOverflowMenuItemBinding((CommonOverflowMenuItemView) rootView, icon,
          itemView, title);
    }
    // id here is whichever lookup last returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
