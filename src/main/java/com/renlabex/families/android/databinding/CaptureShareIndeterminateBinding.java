/*
 * Wraps the capture_share_indeterminate layout, whose root is a FrameLayout with no bound
 * children, so the binding holds only that root.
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

public final class CaptureShareIndeterminateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CaptureShareIndeterminateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureShareIndeterminateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureShareIndeterminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.capture_share_indeterminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureShareIndeterminateBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is what rejects a null root with a named
    // exception; a non-FrameLayout root fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CaptureShareIndeterminateBinding((FrameLayout) rootView);
  }
}
