/*
 * Binds a planning_cycles_index layout, whose root is a PlanningCyclesIndexView, to its recycler
 * view, and exposes the root a second time as swipeRefresh. inflate loads the layout and defers to
 * bind, which requires the recycler_view child before it builds the holder.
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
import com.renlabex.families.android.view.plans.PlanningCyclesIndexRecyclerView;
import com.renlabex.families.android.view.plans.PlanningCyclesIndexView;

public final class PlanningCyclesIndexBinding implements ViewBinding {
  @NonNull
  private final PlanningCyclesIndexView rootView;

  @NonNull
  public final PlanningCyclesIndexRecyclerView recyclerView;

  /**
   * The same object as rootView; bind casts the root for both fields rather than looking this one
   * up.
   */
  @NonNull
  public final PlanningCyclesIndexView swipeRefresh;

  private PlanningCyclesIndexBinding(@NonNull PlanningCyclesIndexView rootView,
      @NonNull PlanningCyclesIndexRecyclerView recyclerView,
      @NonNull PlanningCyclesIndexView swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public PlanningCyclesIndexView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningCyclesIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningCyclesIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.planning_cycles_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningCyclesIndexBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      PlanningCyclesIndexRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs only after recycler_view was found. A root of the wrong type therefore throws
      // ClassCastException here, while a missing recycler view throws the named exception below
      // instead.
      PlanningCyclesIndexView swipeRefresh = (PlanningCyclesIndexView) rootView;

      return new PlanningCyclesIndexBinding((PlanningCyclesIndexView) rootView, recyclerView,
          swipeRefresh);
    }
    // recycler_view is the only id that can be missing, so the message always ends with
    // id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
