package com.renlabex.families.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A ViewGroup that draws a foreground over its children. Subclasses place the children themselves;
 * the base onLayout places nothing, so they may call super.
 */
public class ForegroundViewGroup extends ViewGroup {

    public ForegroundViewGroup(Context context) {
        super(context);
    }

    public ForegroundViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
