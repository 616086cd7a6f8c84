/*
 * Binds an overflow_menu_item layout, a LinearLayout holding an icon-font text view and a title,
 * to typed fields. inflate loads the layout and always goes through bind, which requires both
 * children before it builds the holder.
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
import com.renlabex.families.android.view.text.MaterialIconTextView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class OverflowMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MaterialIconTextView here, unlike the ImageView icon in the drawable menu item binding.
   */
  @NonNull
  public final MaterialIconTextView icon;

  @NonNull
  public final RegularTextView title;

  private OverflowMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialIconTextView icon, @NonNull RegularTextView title) {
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
  public static OverflowMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverflowMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching applies its layout params from the XML. Attaching on
    // request needs a non-null parent.
    View root = inflater.inflate(R.layout.overflow_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverflowMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The children carry the platform ids android.R.id.icon and android.R.id.title rather than
      // app ids. A missing child is therefore reported by getResourceName as android:id/icon or
      // android:id/title.
      id = android.R.id.icon;
      MaterialIconTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new OverflowMenuItemBinding((LinearLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
