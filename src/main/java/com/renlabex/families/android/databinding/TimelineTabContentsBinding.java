/*
 * Inflates the timeline_tab_contents layout directly into a caller's parent and binds its recycler
 * view and refresh layout, with the parent serving as the root. inflate attaches the views in one
 * step and passes the parent to bind, which finds recycler_view before swipe_refresh and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.timeline.TimelineTabRecyclerView;
import com.renlabex.families.android.view.timeline.TimelineTabRefreshLayout;

public final class TimelineTabContentsBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind; it can be any View
   * type since no cast to a layout class is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TimelineTabRecyclerView recyclerView;

  @NonNull
  public final TimelineTabRefreshLayout swipeRefresh;

  private TimelineTabContentsBinding(@NonNull View rootView,
      @NonNull TimelineTabRecyclerView recyclerView,
      @NonNull TimelineTabRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineTabContentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a root is given, the inflater attaches the views to parent itself; the return value
    // is not needed.
    inflater.inflate(R.layout.timeline_tab_contents, parent);
    return bind(parent);
  }

  @NonNull
  public static TimelineTabContentsBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be named in the error.
    int id;
    missingId: {
      id = R.id.recycler_view;
      TimelineTabRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      TimelineTabRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new TimelineTabContentsBinding((View) rootView, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
