/*
 * Binds the filter-button contents layout, a FrameLayout root that is also exposed as container
 * and holds seven children, including images, a text view and two hint views. bind checks
 * adjustable_filter, casts the root, then checks contents, icon, icon_container, selection_hint,
 * text and touch_hint in that order. The first absent child stops the search and its resource name
 * goes into a NullPointerException.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

public final class EccehomoStripFilterButtonContentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adjustableFilter;

  /**
   * Same object as the root from getRoot, filled by a cast rather than by a lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contents;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconContainer;

  /**
   * Typed as plain View, so any view class carrying this ID passes the lookup.
   */
  @NonNull
  public final View selectionHint;

  @NonNull
  public final RegularTextView text;

  @NonNull
  public final View touchHint;

  private EccehomoStripFilterButtonContentsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView adjustableFilter, @NonNull FrameLayout container,
      @NonNull LinearLayout contents, @NonNull ImageView icon, @NonNull FrameLayout iconContainer,
      @NonNull View selectionHint, @NonNull RegularTextView text, @NonNull View touchHint) {
    this.rootView = rootView;
    this.adjustableFilter = adjustableFilter;
    this.container = container;
    this.contents = contents;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.selectionHint = selectionHint;
    this.text = text;
    this.touchHint = touchHint;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EccehomoStripFilterButtonContentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EccehomoStripFilterButtonContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only for layout params; addView attaches it when asked,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.eccehomo_strip_filter_button_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EccehomoStripFilterButtonContentsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adjustable_filter;
      // This is the first lookup; if it fails, adjustable_filter is reported before the root type
      // is ever checked.
      ImageView adjustableFilter = ViewBindings.findChildViewById(rootView, id);
      if (adjustableFilter == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a FrameLayout throws ClassCastException
      // after adjustable_filter is found but before contents is checked.
      FrameLayout _container = (FrameLayout) rootView;

      id = R.id.contents;
      LinearLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.selection_hint;
      // findChildViewById is generic, so the View type here accepts whatever view has this ID.
      View selectionHint = ViewBindings.findChildViewById(rootView, id);
      if (selectionHint == null) {
        break missingId;
      }

      id = R.id.text;
      RegularTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.touch_hint;
      // Last lookup; when touch_hint is missing, every earlier child was found and id is
      // R.id.touch_hint.
      View touchHint = ViewBindings.findChildViewById(rootView, id);
      if (touchHint == null) {
        break missingId;
      }

      // The root is cast again here; it already passed the earlier cast, so this one cannot fail.
      return new EccehomoStripFilterButtonContentsBinding((FrameLayout) rootView, adjustableFilter,
          _container, contents, icon, iconContainer, selectionHint, text, touchHint);
    }
    // Example: if contents and icon exist but icon_container does not, id is R.id.icon_container,
    // the last three lookups are skipped, and the message gives that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
