/*
 * Holds a timeline cell that only takes up room: it inflates the timeline_space layout, and onBind
 * reads nothing from its model.
 */
package com.renlabex.families.android.view.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.timeline.TimelineSpaceCellViewModel;

final class TimelineSpaceViewHolder extends BaseRecyclerHolder<TimelineSpaceCellViewModel> {

  /**
   * Inflates without attaching to the parent, leaving the RecyclerView to add the item view
   * itself.
   */
  static TimelineSpaceViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
    return new TimelineSpaceViewHolder(
        layoutInflater.inflate(R.layout.timeline_space, parent, false));
  }

  private TimelineSpaceViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void onBind(TimelineSpaceCellViewModel item) {
    // There is nothing but space here :)
  }
}
