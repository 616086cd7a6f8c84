/*
 * Wraps the capture_share_list_user layout, a LinearLayout row with a checkbox, a CircleImageView
 * icon, title and subtitle text and a title container. bind looks up five children by id in a
 * fixed order and builds the binding only if all exist; the root itself also serves as the
 * container field. inflate builds the tree and delegates to bind.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CaptureShareListUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * Same object as the root; bind gets it by casting rootView rather than by lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final RegularTextView title;

  @NonNull
  public final LinearLayout titleContainer;

  private CaptureShareListUserBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayout container,
      @NonNull CircleImageView icon, @NonNull RegularTextView subtitle,
      @NonNull RegularTextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.container = container;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureShareListUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureShareListUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.capture_share_list_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureShareListUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go checkbox, icon, subtitle, title, title_container; each sets id first, so a break
    // reports the first one missing, e.g. a layout lacking both icon and title reports icon.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Cast once checkbox is found and before the remaining lookups, so a non-LinearLayout root
      // throws ClassCastException even if later children are missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new CaptureShareListUserBinding((LinearLayout) rootView, checkbox, container, icon,
          subtitle, title, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
