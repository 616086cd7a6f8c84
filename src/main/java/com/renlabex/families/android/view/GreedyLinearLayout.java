package com.renlabex.families.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that takes all the height it is offered: under an AT_MOST height it fills that
 * size rather than wrapping its content. An unspecified height wraps as usual.
 */
public class GreedyLinearLayout extends LinearLayout {

    public GreedyLinearLayout(Context context) {
        super(context);
    }

    public GreedyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreedyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                && available > getMeasuredHeight()) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY));
        }
    }
}
