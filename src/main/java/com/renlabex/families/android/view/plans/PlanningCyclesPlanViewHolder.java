/*
 * Recycler holder that shows one plan entry. newInstance inflates the preview item layout and
 * wraps it, and onBind hands each view model to the preview view.
 */
package com.renlabex.families.android.view.plans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.PreviewView;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexPlanViewModel;

final class PlanningCyclesPlanViewHolder extends BaseRecyclerHolder<PlanningCyclesIndexPlanViewModel> {

  static PlanningCyclesPlanViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false because the recycler view adds the item view itself, while the parent
    // still supplies layout parameters.
    View itemView = inflater.inflate(R.layout.planning_index_preview, parent, false);
    return new PlanningCyclesPlanViewHolder(itemView);
  }

  /**
   * Set by the matching view binding from the preview id, and null before that binding runs and
   * after it is unbound.
   */
  @BindView(R.id.preview) PreviewView previewView;

  /**
   * Private, so holders are only created through newInstance with the right layout.
   */
  private PlanningCyclesPlanViewHolder(View view) {
    super(view);
  }

  @Override
  public void onBind(PlanningCyclesIndexPlanViewModel viewModel) {
    previewView.setViewModel(viewModel);
  }
}
