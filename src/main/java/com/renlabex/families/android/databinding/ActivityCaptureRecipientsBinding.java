/*
 * Wraps the activity_capture_recipients layout: inflate builds it and optionally attaches it to a
 * parent, and bind wraps the FrameLayout root with no child lookups.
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

public final class ActivityCaptureRecipientsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityCaptureRecipientsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the layout's root is not a FrameLayout, the cast in bind fails only after inflation. When
    // attachToParent is true, that failure also comes after the view was already added to parent.
    View root = inflater.inflate(R.layout.activity_capture_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureRecipientsBinding bind(@NonNull View rootView) {
    // Explicit null check, since the annotation alone does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCaptureRecipientsBinding((FrameLayout) rootView);
  }
}
