package com.renlabex.families.android.view.action;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the overflow header showing the signed-in user's picture, name and email.
 */
public class OverflowCurrentSessionView extends LinearLayout {

    public OverflowCurrentSessionView(Context context) {
        super(context);
    }

    public OverflowCurrentSessionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverflowCurrentSessionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
