package com.renlabex.families.android.view.plans;

import com.renlabex.families.android.view.common.CommonStaggeredGridPaddingItemDecorator;
import com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexCell;

final class PlansStaggeredGridPaddingItemDecorator extends CommonStaggeredGridPaddingItemDecorator {

  PlansStaggeredGridPaddingItemDecorator(int itemVerticalSpacing, int itemHorizontalSpacing, int stickyHeaderPadding) {
    super(itemVerticalSpacing, itemHorizontalSpacing, stickyHeaderPadding);
  }

  /**
   * @param viewType which view type
   * @return whether the margins of this view type are changed; only view type PLAN
   */
  @Override public boolean mutatesViewTypesMargins(int viewType) {
    // Only view type PLAN has its margins changed; every other view type keeps its own.
    return viewType == PlanningCyclesIndexCell.PLAN;
  }
}
