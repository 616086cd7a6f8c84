/*
 * Binds an overflow_menu_item_drawable layout, a LinearLayout with an ImageView icon and a title
 * text view, to typed fields. It follows the same two-child lookup as the icon-font menu item
 * binding but expects an ImageView for the icon rather than a MaterialIconTextView. inflate always
 * ends in bind, so a returned binding has both fields set.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

public final class OverflowMenuItemDrawableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RegularTextView title;

  private OverflowMenuItemDrawableBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverflowMenuItemDrawableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverflowMenuItemDrawableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Explicit attachment follows on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.overflow_menu_item_drawable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverflowMenuItemDrawableBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Uses the platform ids android.R.id.icon and android.R.id.title. The first null lookup
      // leaves id on that platform id, so the message names android:id/icon or android:id/title.
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new OverflowMenuItemDrawableBinding((LinearLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
