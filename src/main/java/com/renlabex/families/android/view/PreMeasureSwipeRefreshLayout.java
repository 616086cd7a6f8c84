/*
 * Swipe-refresh layout whose refreshing flag can be set before the view has a measured width.
 * setRefreshing parks the value while the measured width is 0, and isRefreshing also reports the
 * parked value. The first onMeasure replays a parked true through setRefreshing.
 */
package com.renlabex.families.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds back a refreshing state set before the first measure and applies it once measured.
 */
public class PreMeasureSwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean preMeasureRefreshing;
    private boolean measured;

    public PreMeasureSwipeRefreshLayout(Context context) {
        super(context);
    }

    public PreMeasureSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the first measure pass replays. setRefreshing then forwards to the parent only if
        // this pass produced a non-zero width.
        if (!measured) {
            measured = true;
            if (preMeasureRefreshing) {
                setRefreshing(preMeasureRefreshing);
            }
        }
    }

    @Override public void setRefreshing(boolean refreshing) {
        if (getMeasuredWidth() != 0) {
            // Cleared so that, once the state is forwarded, isRefreshing reflects only the parent.
            preMeasureRefreshing = false;
            super.setRefreshing(refreshing);
        } else {
            preMeasureRefreshing = refreshing;
        }
    }

    @Override public boolean isRefreshing() {
        return preMeasureRefreshing || super.isRefreshing();
    }

}
