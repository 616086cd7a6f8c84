/*
 * Limits the shared staggered-grid margin logic to moment, story note and empty cells; every other
 * view type returns false and is left alone.
 */
package com.renlabex.families.android.view.timeline;

import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.view.common.CommonStaggeredGridPaddingItemDecorator;

import java.util.Set;

final class TimelineTabStaggeredGridPaddingItemDecorator
    extends CommonStaggeredGridPaddingItemDecorator {

  /**
   * Holds the adapter's view type ids, so changing those constants changes which cells get grid
   * margins.
   */
  private static final Set<Integer> DECORATED_VIEW_TYPES = CollectionUtils.asSet(
      TimelineTabRecyclerAdapter.VIEW_TYPE_MOMENT,
      TimelineTabRecyclerAdapter.VIEW_TYPE_STORY_NOTE,
      TimelineTabRecyclerAdapter.VIEW_TYPE_EMPTY);

  TimelineTabStaggeredGridPaddingItemDecorator(int spanCount, int gridGutter, int maxWidth) {
    super(spanCount, gridGutter, maxWidth);
  }

  @Override public boolean mutatesViewTypesMargins(int viewType) {
    return DECORATED_VIEW_TYPES.contains(viewType);
  }
}
