/*
 * A staggered-grid recycler view for planning cycles. It owns the index adapter and feeds it view
 * models through a relay. The column count comes from a resource, and each time the span count is
 * invalidated the margin decoration is rebuilt for that count.
 */
package com.renlabex.families.android.view.plans;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.CommonStaggeredGridRecyclerView;
import com.renlabex.families.android.viewmodel.timeline.plans.PlanningCyclesIndexCollectionViewModel;

public final class PlanningCyclesIndexRecyclerView extends CommonStaggeredGridRecyclerView {
  /**
   * Handed to the adapter as its observable, so models set after construction still reach it, and
   * the adapter sees the latest one when it subscribes.
   */
  private final BehaviorRelay<PlanningCyclesIndexCollectionViewModel> viewModelRelay = BehaviorRelay.create();
  private RecyclerView.ItemDecoration marginsItemDecoration;

  public PlanningCyclesIndexRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlanningCyclesIndexRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // This tells RecyclerView that adapter changes do not alter this view's own size, so it can
    // skip a relayout.
    setHasFixedSize(true);
    // The relay already exists here, because field initializers run before the constructor body.
    setAdapter(new PlanningCyclesIndexRecyclerAdapter(viewModelRelay));
  }

  @Override protected int getSpanCount() {
    // An integer resource, so the column count can differ by screen configuration.
    return getResources().getInteger(R.integer.preview_column_count);
  }

  void setViewModel(PlanningCyclesIndexCollectionViewModel viewModel) {
    // The parent receives the model first, and the relay then starts the adapter's data flow.
    super.setCommonViewModel(viewModel);
    viewModelRelay.call(viewModel);
  }

  @Override protected void invalidateSpanCount() {
    super.invalidateSpanCount();

    if (marginsItemDecoration != null) {
      // The old decoration is removed first so margins do not stack when the span count changes
      // again.
      removeItemDecoration(marginsItemDecoration);
    }

    // The padding is computed for the current column count, the inter-item spacing and the maximum
    // content width.
    marginsItemDecoration = new PlansStaggeredGridPaddingItemDecorator(
        getSpanCount(),
        getResources().getDimensionPixelSize(R.dimen.preview_content_inter_item_padding),
        getResources().getDimensionPixelSize(R.dimen.preview_content_max_width));
    addItemDecoration(marginsItemDecoration);
  }
}
