/*
 * Binds the action-button contents layout, a LinearLayout root that is also exposed as contents
 * and holds an icon and a text view. bind casts the root first, then finds icon and text in that
 * order and throws for the first one that is absent.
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

public final class EccehomoStripActionButtonContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout contents;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RegularTextView text;

  private EccehomoStripActionButtonContentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contents, @NonNull ImageView icon, @NonNull RegularTextView text) {
    this.rootView = rootView;
    this.contents = contents;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoStripActionButtonContentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoStripActionButtonContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; addView attaches the view only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.eccehomo_strip_action_button_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoStripActionButtonContentsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting before the lookups means a root of another type throws ClassCastException ahead of
      // any missing-ID check.
      LinearLayout _contents = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Example: if icon is found but text is absent, the throw below reports R.id.text.
      id = R.id.text;
      RegularTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new EccehomoStripActionButtonContentsBinding((LinearLayout) rootView, _contents, icon,
          text);
    }
    // getResourceName resolves the integer ID to its package:type/entry name so the exception
    // names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
