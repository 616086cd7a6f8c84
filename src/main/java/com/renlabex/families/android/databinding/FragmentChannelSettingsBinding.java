/*
 * Wraps the fragment_channel_settings layout, whose root is itself the settings recycler view, so
 * the binding holds that one view under two names. inflate inflates the layout and hands its root
 * to bind, which checks for null and casts without any child lookups.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.channel.settings.ChannelSettingsRecyclerView;

public final class FragmentChannelSettingsBinding implements ViewBinding {
  @NonNull
  private final ChannelSettingsRecyclerView rootView;

  /**
   * Same object as rootView, since bind takes it from the root rather than looking up a child.
   */
  @NonNull
  public final ChannelSettingsRecyclerView recyclerView;

  private FragmentChannelSettingsBinding(@NonNull ChannelSettingsRecyclerView rootView,
      @NonNull ChannelSettingsRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ChannelSettingsRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if asked, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_channel_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSettingsBinding bind(@NonNull View rootView) {
    // Reports a null root by argument name before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is some other type.
    ChannelSettingsRecyclerView recyclerView = (ChannelSettingsRecyclerView) rootView;

    return new FragmentChannelSettingsBinding((ChannelSettingsRecyclerView) rootView, recyclerView);
  }
}
