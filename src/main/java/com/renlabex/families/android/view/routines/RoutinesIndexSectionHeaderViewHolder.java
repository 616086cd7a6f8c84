/*
 * Holder for section header cells: newInstance inflates the header layout without attaching it to
 * the parent, and onBind passes the header cell view model to the embedded
 * RoutinesIndexSectionHeaderView.
 */
package com.renlabex.families.android.view.routines;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.routines.RoutinesIndexHeaderCellViewModel;

class RoutinesIndexSectionHeaderViewHolder extends BaseRecyclerHolder<RoutinesIndexHeaderCellViewModel> {

  public static RoutinesIndexSectionHeaderViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    return new RoutinesIndexSectionHeaderViewHolder(inflater.inflate(R.layout.routines_index_header, parent, false));
  }

  /**
   * Filled from R.id.routine_header in the item view and nulled when its binding is unbound.
   */
  @BindView(R.id.routine_header) RoutinesIndexSectionHeaderView headerView;

  public RoutinesIndexSectionHeaderViewHolder(View itemView) {
    super(itemView);
  }

  @Override public void onBind(RoutinesIndexHeaderCellViewModel viewModel) {
    headerView.setViewModel(viewModel);
  }
}
