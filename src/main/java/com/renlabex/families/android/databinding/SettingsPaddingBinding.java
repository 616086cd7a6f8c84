/*
 * Wraps the settings_padding layout, a single plain View that serves as both root and padding.
 * bind does no lookups and no cast, so it accepts any view type and fails only when given null.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;

public final class SettingsPaddingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View padding;

  private SettingsPaddingBinding(@NonNull View rootView, @NonNull View padding) {
    this.rootView = rootView;
    this.padding = padding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; attaching happens only if requested, and then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.settings_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPaddingBinding bind(@NonNull View rootView) {
    // Catches a null root explicitly, since nothing later would dereference it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is passed twice, so padding and getRoot return one object.
    return new SettingsPaddingBinding(rootView, rootView);
  }
}
