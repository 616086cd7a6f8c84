/*
 * Linear layout that lets its first child shrink to the width of a chosen variable child, whose id
 * comes from XML styling. onMeasure finds and caches that view and runs the normal measure. It
 * then narrows both the first child and the layout itself when the variable view came out
 * narrower.
 */
package com.renlabex.families.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renlabex.families.android.R;

import io.dradatra.barber.Barber;

/**
 * A custom LinearLayout that tries to allow for wrap_content's with
 * nested layout_weight properties
 */
public class ShrinkingLinearLayout extends LinearLayout {

    int variableViewId;
    private View cachedVariableView;

    public ShrinkingLinearLayout(Context context) {
        this(context, null);
    }

    public ShrinkingLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShrinkingLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Barber.style(this, attrs, R.styleable.ShrinkingLinearLayout, defStyle);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A cached view whose parent is not this layout, including a deeper descendant found by
        // findViewById, is looked up again on every pass.
        if (cachedVariableView == null || cachedVariableView.getParent() != this) {
            cachedVariableView = findViewById(variableViewId);
        }

        if (cachedVariableView == null) {
            throw new IllegalStateException("ShrinkingLinearLayout must have a variable view");
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        View fixedView = getChildAt(0);
        int fixedWidth = fixedView.getMeasuredWidth();

        int variableWidth = cachedVariableView.getMeasuredWidth();
        // Example: a first child 200 wide, a variable view 150 wide and a layout 400 wide. The
        // first child is remeasured to exactly 150, and the layout shrinks by 50 to 350.
        if (variableWidth < fixedWidth) {
            fixedView.measure(MeasureSpec.makeMeasureSpec(variableWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            int originDiff = fixedWidth - fixedView.getMeasuredWidth();
            setMeasuredDimension(getMeasuredWidth() - originDiff, getMeasuredHeight());
        }
    }

}
