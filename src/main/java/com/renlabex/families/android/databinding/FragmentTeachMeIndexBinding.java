/*
 * Inflates or wraps the teach-me index layout, a CoordinatorLayout holding a list and its
 * pull-to-refresh container. Both inflate overloads lead to bind, which checks the two ids in
 * order and builds the binding only when both resolve. Otherwise it throws with the first missing
 * id.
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
import com.renlabex.families.android.view.activity.TeachMeRecyclerView;
import com.renlabex.families.android.view.activity.TeachMeRefreshLayout;

public final class FragmentTeachMeIndexBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TeachMeRecyclerView recyclerView;

  @NonNull
  public final TeachMeRefreshLayout swipeRefresh;

  private FragmentTeachMeIndexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TeachMeRecyclerView recyclerView, @NonNull TeachMeRefreshLayout swipeRefresh) {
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
  public static FragmentTeachMeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeachMeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when attach stays false.
    View root = inflater.inflate(R.layout.fragment_teach_me_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeachMeIndexBinding bind(@NonNull View rootView) {
    int id;
    // recycler_view is checked before swipe_refresh, so it is the one named when both are missing.
    missingId: {
      id = R.id.recycler_view;
      TeachMeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      TeachMeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other type throws ClassCastException.
      return new FragmentTeachMeIndexBinding((CoordinatorLayout) rootView, recyclerView,
          swipeRefresh);
    }
    // id still holds the failed id, and its resource name is appended to the message, e.g. one
    // ending in id/swipe_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
