/*
 * Binds the activity_takeover layout, whose root is a Material ScrimInsetsFrameLayout, and exposes
 * only that root with its concrete type through getRoot.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.renlabex.families.android.R;

public final class ActivityTakeoverBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  private ActivityTakeoverBinding(@NonNull ScrimInsetsFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    // Returning the concrete type lets callers use ScrimInsetsFrameLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityTakeoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_takeover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeoverBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException, so this binding only fits views whose
    // root has this class, such as those inflated from activity_takeover.
    return new ActivityTakeoverBinding((ScrimInsetsFrameLayout) rootView);
  }
}
