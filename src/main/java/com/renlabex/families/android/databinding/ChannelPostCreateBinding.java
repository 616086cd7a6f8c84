/*
 * Binds the channel post create layout, whose root is a PostCreateView with no bound children.
 * inflate builds it unattached, adds it to a parent on request, and bind only checks for null and
 * casts.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.channel.PostCreateView;

public final class ChannelPostCreateBinding implements ViewBinding {
  @NonNull
  private final PostCreateView rootView;

  private ChannelPostCreateBinding(@NonNull PostCreateView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PostCreateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelPostCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelPostCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates the root unattached so bind receives the PostCreateView, not the parent.
    View root = inflater.inflate(R.layout.channel_post_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelPostCreateBinding bind(@NonNull View rootView) {
    // The only failure check in bind, since no child lookups follow.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PostCreateView throws ClassCastException here.
    return new ChannelPostCreateBinding((PostCreateView) rootView);
  }
}
