/*
 * Provides a binding for activity_capture_select_en_masse that holds just the FrameLayout root; no
 * child views are resolved by id.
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

public final class ActivityCaptureSelectEnMasseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityCaptureSelectEnMasseBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureSelectEnMasseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureSelectEnMasseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so the view is created with the parent's layout
    // params but added only when asked. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_capture_select_en_masse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureSelectEnMasseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Reached only for a non-null root; the cast rejects other view types with ClassCastException.
    return new ActivityCaptureSelectEnMasseBinding((FrameLayout) rootView);
  }
}
