package com.renlabex.families.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A small spinner that always runs indeterminate; callers show and hide it through its visibility.
 */
public class IndeterminateProgressView extends ProgressBar {

    public IndeterminateProgressView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public IndeterminateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public IndeterminateProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
