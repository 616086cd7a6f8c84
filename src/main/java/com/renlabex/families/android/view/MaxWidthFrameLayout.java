/*
 * Square frame layout that also caps its width. The constructor forces horizontal orientation, so
 * the parent's square measuring follows the width, and then styles the max width from XML.
 * onMeasure narrows the width spec to that cap before handing both specs to the parent.
 */
package com.renlabex.families.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renlabex.families.android.R;

import io.dradatra.barber.Barber;

public class MaxWidthFrameLayout extends SquareMeasureFrameLayout {

    private int maxWidth;

    public MaxWidthFrameLayout(Context context) {
        this(context, null);
    }

    public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // This runs after the parent constructor, so horizontal wins over any orientation applied
        // there.
        setOrientation(LinearLayout.HORIZONTAL);

        Barber.style(this, attrs, R.styleable.MaxWidthFrameLayout, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A maxWidth of 0 or less means unset, so the width spec is then left as given.
        if (maxWidth > 0) {
            // Example: a cap of 400 and a width spec of EXACTLY 600 give EXACTLY 400, which the
            // parent also uses as the height while horizontal.
            int width = Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec));
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

}
