/*
 * Wraps the compose message layout, whose root view is itself the RegularEditText, so bind does no
 * child lookup at all. getRoot and the message field both refer to that same view. inflate creates
 * the layout unattached and adds it to the parent only on request.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.RegularEditText;

public final class ChannelComposeMessageBinding implements ViewBinding {
  @NonNull
  private final RegularEditText rootView;

  @NonNull
  public final RegularEditText message;

  private ChannelComposeMessageBinding(@NonNull RegularEditText rootView,
      @NonNull RegularEditText message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public RegularEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelComposeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelComposeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_compose_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelComposeMessageBinding bind(@NonNull View rootView) {
    // With no lookup to fail, this explicit check is the only place a null root is reported, with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // message is the root itself, so a root that is not a RegularEditText throws
    // ClassCastException here.
    RegularEditText message = (RegularEditText) rootView;

    return new ChannelComposeMessageBinding((RegularEditText) rootView, message);
  }
}
