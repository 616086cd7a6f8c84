/*
 * Binds a layout that exposes only its FrameLayout root and resolves no child views. inflate
 * inflates the layout and passes it to bind, which just checks the view for null and casts it.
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

public final class TimelineIndeterminateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TimelineIndeterminateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineIndeterminateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineIndeterminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; the view is attached through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.timeline_indeterminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineIndeterminateBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check a null argument would produce a
    // binding with a null root. The check rejects it with a named exception instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TimelineIndeterminateBinding((FrameLayout) rootView);
  }
}
