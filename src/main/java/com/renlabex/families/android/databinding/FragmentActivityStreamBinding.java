/*
 * Holds typed references into the activity stream layout, whose root is a CoordinatorLayout
 * containing a StateView, a Toolbar and a CollapsingToolbarLayout. inflate creates the view tree
 * without attaching it, optionally adds it to the parent, and hands the root to bind. bind
 * resolves each child by id and fails with a NullPointerException naming the first id it cannot
 * find. The references are final, so one binding always points at the same view tree.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renlabex.families.android.R;
import com.renlabex.families.android.ui.state.StateView;

public final class FragmentActivityStreamBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private FragmentActivityStreamBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StateView stateView, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps the return value as the inflated root. attachToParent
    // then decides separately whether the root is added to parent.
    View root = inflater.inflate(R.layout.fragment_activity_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityStreamBinding bind(@NonNull View rootView) {
      int id;
      // The checks run in the order state_view, toolbar, toolbar_layout, and id holds the id being
      // checked. So a layout missing both toolbar views reports toolbar, not toolbar_layout.
      missingId: {
          id = R.id.state_view;
          StateView stateView = ViewBindings.findChildViewById(rootView, R.id.state_view);
          if (stateView == null) {
              break missingId;
          }

          id = R.id.toolbar;
          Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
          if (toolbar == null) {
              break missingId;
          }

          id = R.id.toolbar_layout;
          CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
          if (toolbarLayout == null) {
              break missingId;
          }

          // Casting to CoordinatorLayout requires the root passed to bind to be one; any other
          // root type throws ClassCastException.
          return new FragmentActivityStreamBinding((CoordinatorLayout) rootView, stateView, toolbar, toolbarLayout);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
