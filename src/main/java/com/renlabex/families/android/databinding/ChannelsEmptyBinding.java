/*
 * Holds only the root of the empty-channels layout, a GreedyLinearLayout with no child views
 * bound. inflate parses the layout and passes its root to bind, which just checks and casts it.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.GreedyLinearLayout;

public final class ChannelsEmptyBinding implements ViewBinding {
  @NonNull
  private final GreedyLinearLayout rootView;

  private ChannelsEmptyBinding(@NonNull GreedyLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GreedyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channels_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself; a null root gives a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a GreedyLinearLayout raises ClassCastException here.
    return new ChannelsEmptyBinding((GreedyLinearLayout) rootView);
  }
}
