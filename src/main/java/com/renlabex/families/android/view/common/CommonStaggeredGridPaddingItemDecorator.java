package com.renlabex.families.android.view.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Provides each view in the collection with left and right margins. Edges between spans get
 *  half of {@link #interSpanGutterPixelSize}. The outer edges of the collection get
 *  {@link #interSpanGutterPixelSize}, or, if contentWidth > {@link #maxWidthPixelSize} and half of
 *  the excess width is larger, that half, so the excess is distributed equally between the left
 *  and right margins of the collection. */
public abstract class CommonStaggeredGridPaddingItemDecorator extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int interSpanGutterPixelSize;
    private final int maxWidthPixelSize;

    public CommonStaggeredGridPaddingItemDecorator(int spanCount, int interSpanGutterPixelSize,
            int maxWidthPixelSize) {
        this.spanCount = spanCount;
        this.interSpanGutterPixelSize = interSpanGutterPixelSize;
        this.maxWidthPixelSize = maxWidthPixelSize;
    }

    @Override public void getItemOffsets(Rect offsetRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        // Items with no adapter, no position or an excluded view type get zero offsets.
        if (adapter == null) {
            offsetRect.set(0, 0, 0, 0);
            return;
        }

        final int childAdapterPosition = parent.getChildAdapterPosition(view);

        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            offsetRect.set(0, 0, 0, 0);
            return;
        }

        final int viewType = adapter.getItemViewType(childAdapterPosition);
        if (!mutatesViewTypesMargins(viewType)) {
            offsetRect.set(0, 0, 0, 0);
            return;
        }

        // Assumes a StaggeredGridLayoutManager. Other layout managers make this cast throw.
        final int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

        if (spanIndex == StaggeredGridLayoutManager.LayoutParams.INVALID_SPAN_ID) {
            offsetRect.set(0, 0, 0, 0);
            return;
        }

        // This is the 1-based column number, so it equals spanCount only for the last column.
        final int spanIndexRowCount = spanIndex + 1;

        final int contentWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        final int excessWidth = contentWidth - maxWidthPixelSize;
        // Example: content 1200, max 1000 and gutter 16 give excess 200, so the outer margin is
        // 100. If content is 900, the excess is -100, -50 loses to 16, and the outer margin is 16.
        final int dynamicCellPixelSize = Math.max(excessWidth / 2, interSpanGutterPixelSize);

        final int start = spanIndex == 0 ? dynamicCellPixelSize : interSpanGutterPixelSize / 2;
        // With one span, the item is both first and last and gets the outer margin on both sides.
        // Inner edges get half the gutter, for example 8 of 16.
        final int end = spanCount - spanIndexRowCount == 0 ? dynamicCellPixelSize : interSpanGutterPixelSize / 2;

        offsetRect.set(start, 0, end, 0);
    }

    public abstract boolean mutatesViewTypesMargins(int viewType);
}
