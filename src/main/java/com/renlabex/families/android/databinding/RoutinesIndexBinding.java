/*
 * Binds the routines_index layout, a RoutinesIndexView root with one RoutinesIndexRecyclerView
 * child. With a single required child, bind uses a plain if instead of a labeled block. The root
 * is cast twice to fill both rootView and swipeRefresh.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.routines.RoutinesIndexRecyclerView;
import com.renlabex.families.android.view.routines.RoutinesIndexView;

public final class RoutinesIndexBinding implements ViewBinding {
  @NonNull
  private final RoutinesIndexView rootView;

  @NonNull
  public final RoutinesIndexRecyclerView recyclerView;

  @NonNull
  public final RoutinesIndexView swipeRefresh;

  private RoutinesIndexBinding(@NonNull RoutinesIndexView rootView,
      @NonNull RoutinesIndexRecyclerView recyclerView, @NonNull RoutinesIndexView swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RoutinesIndexView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutinesIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutinesIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. Attaching happens via addView, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.routines_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutinesIndexBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    RoutinesIndexRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    // A missing recycler view throws before any cast, so the message names R.id.recycler_view even
    // if the root type is also wrong.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both casts target the same object; a root of another type fails here with
    // ClassCastException.
    return new RoutinesIndexBinding((RoutinesIndexView) rootView, recyclerView,
        (RoutinesIndexView) rootView);
  }
}
