/*
 * Holds a timeline row inflated from the timeline_indeterminate layout, with no bound views and
 * nothing read from its model.
 */
package com.renlabex.families.android.view.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.TimelineIndeterminateViewModel;

final class TimelineIndeterminateViewHolder extends BaseRecyclerHolder<TimelineIndeterminateViewModel> {

   static TimelineIndeterminateViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
      return new TimelineIndeterminateViewHolder(inflater.inflate(R.layout.timeline_indeterminate, parent, false));
   }

   private TimelineIndeterminateViewHolder(View itemView) {
      super(itemView);
   }

   /**
    * This is empty because the row looks the same for every model, so a reused holder has nothing
    * to refresh.
    */
   @Override public void onBind(TimelineIndeterminateViewModel viewModel) {

   }
}
