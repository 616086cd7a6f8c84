/*
 * Wraps a TimelineMomentView in a recycler row inflated from the timeline_moment layout and passes
 * each bound model to it.
 */
package com.renlabex.families.android.view.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.TimelineMomentCellViewModel;

final class TimelineMomentViewHolder extends BaseRecyclerHolder<TimelineMomentCellViewModel> {

   @BindView(R.id.moment) TimelineMomentView momentView;

   static TimelineMomentViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
      return new TimelineMomentViewHolder(inflater.inflate(R.layout.timeline_moment, parent, false));
   }

   private TimelineMomentViewHolder(View itemView) {
      super(itemView);
   }

   /**
    * No subscriptions live in this holder, because the moment view manages its own around window
    * attachment, so rebinding only swaps its model.
    */
   @Override public void onBind(TimelineMomentCellViewModel viewModel) {
      momentView.setViewModel(viewModel);
   }
}
