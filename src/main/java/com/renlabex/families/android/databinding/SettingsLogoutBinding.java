/*
 * Wraps the settings_logout layout, whose root FrameLayout is itself the button. bind performs no
 * child lookups, so it never fails over a missing id, only over a null or non-FrameLayout root.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;

public final class SettingsLogoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout button;

  private SettingsLogoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching happens only if requested, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.settings_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLogoutBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView even if a caller ignores
    // the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both root and button, so both fields refer to one view; a root that is
    // not a FrameLayout throws ClassCastException.
    return new SettingsLogoutBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
