/*
 * Binds the channel indeterminate layout, a FrameLayout root with no bound children. inflate
 * builds the root unattached, adds it to a parent on request, and bind only checks for null and
 * casts.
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

public final class ChannelIndeterminateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ChannelIndeterminateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelIndeterminateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelIndeterminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates the root unattached so that bind receives the FrameLayout itself, never the parent.
    View root = inflater.inflate(R.layout.channel_indeterminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelIndeterminateBinding bind(@NonNull View rootView) {
    // The only failure check in bind, since there are no child lookups that could report a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ChannelIndeterminateBinding((FrameLayout) rootView);
  }
}
