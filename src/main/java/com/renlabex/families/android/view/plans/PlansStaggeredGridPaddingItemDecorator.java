package com.renlabex.families.android.view.plans;

import com.renlabex.families.android.view.common.CommonStaggeredGridPaddingItemDecorator;

final class PlansStaggeredGridPaddingItemDecorator extends CommonStaggeredGridPaddingItemDecorator {

  PlansStaggeredGridPaddingItemDecorator(int itemVerticalSpacing, int itemHorizontalSpacing, int stickyHeaderPadding) {
    super(itemVerticalSpacing, itemHorizontalSpacing, stickyHeaderPadding);
  }

  /**
   * @param viewType which view type
   * @return whether the margins of this view type are changed; only view type 4
   */
  @Override public boolean mutatesViewTypesMargins(int viewType) {
    // Only view type 4 has its margins changed; every other view type keeps its own.
    return viewType == 4;
  }
}
