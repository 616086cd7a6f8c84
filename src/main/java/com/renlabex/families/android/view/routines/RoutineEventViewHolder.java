/*
 * Recycler holder for event cells: newInstance inflates the event row layout without attaching it
 * to the parent, and onBind hands each cell view model to the embedded RoutineEventView, which
 * does all the rendering.
 */
package com.renlabex.families.android.view.routines;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.routines.RoutinesIndexEventCellViewModel;

final class RoutineEventViewHolder extends BaseRecyclerHolder<RoutinesIndexEventCellViewModel> {

  public static RoutineEventViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    return new RoutineEventViewHolder(inflater.inflate(R.layout.routines_index_event, parent, false));
  }

  /**
   * Filled from R.id.routine_event in the item view and nulled again when its binding is unbound.
   */
  @BindView(R.id.routine_event) RoutineEventView eventView;

  public RoutineEventViewHolder(View itemView) {
    super(itemView);
  }

  @Override public void onBind(RoutinesIndexEventCellViewModel viewModel) {
    eventView.setViewModel(viewModel);
  }
}
