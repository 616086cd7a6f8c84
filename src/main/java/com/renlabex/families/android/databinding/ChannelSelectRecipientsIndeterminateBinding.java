/*
 * Binding for the channel_select_recipients_indeterminate layout, holding only its FrameLayout
 * root with no child references. inflate creates the tree and passes it to bind, which rejects
 * null and casts.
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

public final class ChannelSelectRecipientsIndeterminateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ChannelSelectRecipientsIndeterminateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSelectRecipientsIndeterminateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSelectRecipientsIndeterminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.channel_select_recipients_indeterminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSelectRecipientsIndeterminateBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and would
    // be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChannelSelectRecipientsIndeterminateBinding((FrameLayout) rootView);
  }
}
