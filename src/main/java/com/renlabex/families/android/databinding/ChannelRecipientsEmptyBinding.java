/*
 * Binding for the channel_recipients_empty layout, which exposes no child views, only its
 * LinearLayout root through getRoot. inflate creates the tree and passes it to bind, which only
 * checks for null and casts.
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

public final class ChannelRecipientsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChannelRecipientsEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRecipientsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRecipientsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent separately when attachToParent is true, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.channel_recipients_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRecipientsEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, since casting null
    // succeeds in Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChannelRecipientsEmptyBinding((LinearLayout) rootView);
  }
}
