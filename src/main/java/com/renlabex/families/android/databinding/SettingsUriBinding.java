/*
 * Wraps the settings_uri layout, a FrameLayout root that also acts as the button, holding an image
 * and a title. inflate hands the root to bind. bind finds image and then title, aliases button to
 * the root, and returns the binding, or throws naming the first missing id.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularTextView;

public final class SettingsUriBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RegularTextView title;

  private SettingsUriBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout button,
      @NonNull ImageView image, @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsUriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsUriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation; it receives the root only if
    // attachToParent is set.
    View root = inflater.inflate(R.layout.settings_uri, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsUriBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // image is searched before title, so when both are absent the error reports image only.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The button is the root itself, so no lookup is needed for it. The cast still requires the
      // root to be a FrameLayout, or it throws ClassCastException.
      FrameLayout button = (FrameLayout) rootView;

      return new SettingsUriBinding((FrameLayout) rootView, button, image, title);
    }
    // Converts the id that caused the break into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
