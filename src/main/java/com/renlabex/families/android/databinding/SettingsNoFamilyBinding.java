/*
 * Wraps the settings_no_family layout, whose entire tree is a single ImageView. The binding
 * exposes only that root through getRoot, and bind has nothing to look up, failing only on a null
 * or non-ImageView root.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;

public final class SettingsNoFamilyBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private SettingsNoFamilyBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNoFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNoFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.settings_no_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNoFamilyBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named rootView instead of failing later at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be an ImageView, or this cast throws ClassCastException.
    return new SettingsNoFamilyBinding((ImageView) rootView);
  }
}
