/*
 * Binds the channel post announcement layout, a LinearLayout root with no bound children. inflate
 * builds it unattached, optionally adds it to a parent, and bind only checks for null and casts.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;

public final class ChannelPostAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChannelPostAnnouncementBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelPostAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelPostAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new LinearLayout, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.channel_post_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelPostAnnouncementBinding bind(@NonNull View rootView) {
    // This explicit check is the only place a null root is reported, because bind does no lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ChannelPostAnnouncementBinding((LinearLayout) rootView);
  }
}
