/*
 * Frame layout that caps its own measured width and height. Limits in pixels come from attribute
 * styling at construction or from the setters later, and onMeasure shrinks each incoming spec's
 * size to its limit before the normal frame layout measuring runs. A limit of 0 leaves that
 * dimension unconstrained.
 */
package com.renlabex.families.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatFrameLayout;

import com.renlabex.families.android.R;

import io.dradatra.barber.Barber;

public class MaxSizeFrameLayout extends AppCompatFrameLayout {

    private int maxWidth;
    private int maxHeight;

    public MaxSizeFrameLayout(Context context) {
        this(context, null);
    }

    public MaxSizeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxSizeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Barber.style(this, attrs, R.styleable.MaxSizeFrameLayout, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Example: maxWidth 300 with an AT_MOST 500 spec gives AT_MOST 300. The original mode is
        // kept, so an EXACTLY 500 spec becomes EXACTLY 300.
        if (maxWidth != 0) {
            int width = Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec));
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
        }

        if (maxHeight != 0) {
            int height = Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        // A new layout pass is requested because the cap only takes effect inside onMeasure.
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

}
