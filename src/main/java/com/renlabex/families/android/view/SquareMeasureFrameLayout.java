/*
 * Makes a frame layout square by passing one incoming spec for both dimensions. The orientation
 * that picks the spec comes from the styling call at construction or from setOrientation later.
 * The styling call passes null attribute ids because its shop reads android:orientation directly.
 */
package com.renlabex.families.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.dradatra.barber.Barber;

/**
 * A {@link FrameLayout} that maintains a 1:1 aspect ratio based on its orientation:
 * the width is used when horizontal, the height otherwise.
 */
public class SquareMeasureFrameLayout extends FrameLayout {

    private boolean useWidthMeasure;

    public SquareMeasureFrameLayout(Context context) {
        this(context, null);
    }

    public SquareMeasureFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareMeasureFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Barber.style(this, attrs, null, defStyle);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (useWidthMeasure) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOrientation(int orientation) {
        if (orientation == LinearLayout.HORIZONTAL) {
            useWidthMeasure = true;
        } else {
            useWidthMeasure = false;
        }
        // A new measure pass is needed because the choice of spec only takes effect in onMeasure.
        requestLayout();
    }

}
