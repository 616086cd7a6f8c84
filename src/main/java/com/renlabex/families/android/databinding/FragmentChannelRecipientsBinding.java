/*
 * Binds the channel recipients screen, whose layout root is itself a UserListsRecyclerView, so the
 * binding exposes that one view both as the root and as recyclerView. inflate optionally attaches
 * the root to parent. bind does no child lookup, only a null check and a cast.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.user.UserListsRecyclerView;

public final class FragmentChannelRecipientsBinding implements ViewBinding {
  @NonNull
  private final UserListsRecyclerView rootView;

  @NonNull
  public final UserListsRecyclerView recyclerView;

  private FragmentChannelRecipientsBinding(@NonNull UserListsRecyclerView rootView,
      @NonNull UserListsRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public UserListsRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channel_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelRecipientsBinding bind(@NonNull View rootView) {
    // Java lets null pass a cast, so without this check a null root would reach the constructor;
    // here it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than UserListsRecyclerView throws ClassCastException.
    UserListsRecyclerView recyclerView = (UserListsRecyclerView) rootView;

    return new FragmentChannelRecipientsBinding((UserListsRecyclerView) rootView, recyclerView);
  }
}
