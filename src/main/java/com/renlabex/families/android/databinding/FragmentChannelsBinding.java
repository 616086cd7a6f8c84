/*
 * Wraps the fragment_channels layout, whose CoordinatorLayout root holds the channel list and a
 * swipe-to-refresh layout. inflate inflates the layout and passes its root to bind. bind finds
 * both views by id, recycler_view then swipe_refresh, and stops at the first one absent, throwing
 * a NullPointerException that names it.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.channels.ChannelsRecyclerView;
import com.renlabex.families.android.view.messages.channels.ChannelsRefreshLayout;

public final class FragmentChannelsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ChannelsRecyclerView recyclerView;

  /**
   * Resolved from the swipe_refresh id among the root's descendants; its declared type must match
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ChannelsRefreshLayout swipeRefresh;

  private FragmentChannelsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ChannelsRecyclerView recyclerView, @NonNull ChannelsRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so the call returns the layout's own root; a requested attach is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id holding the failed lookup; if both views were missing, only recycler_view
    // is reported because it is checked first.
    missingId: {
      id = R.id.recycler_view;
      ChannelsRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      ChannelsRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error when the root is not a
      // CoordinatorLayout.
      return new FragmentChannelsBinding((CoordinatorLayout) rootView, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
