/*
 * A Sharp element listener that paints every SVG element in one fixed color. Only onSvgElement
 * acts: it sets the element's paint color when a paint is present and returns the element
 * unchanged. The start, end and after-draw callbacks do nothing.
 */
package com.renlabex.families.android.utility.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.pixplicity.sharp.OnSvgElementListener;

public final class SvgElementColorizer implements OnSvgElementListener {

    final int color;

    public SvgElementColorizer(int color) {
        this.color = color;
    }

    @Override
    public void onSvgStart(Canvas canvas, RectF bounds) {
        // Do nothing
    }

    @Override
    public <T> T onSvgElement(String elementId, T element, RectF elementBounds,
                              Canvas canvas, RectF canvasBounds, Paint elementPaint) {
        // Elements that come without a paint are left as they are.
        if (elementPaint != null) {
            elementPaint.setColor(color);
        }
        return element;
    }

    @Override
    public <T> void onSvgElementDrawn(String elementId, T element, Canvas canvas,
                                      Paint elementPaint) {
        // Do Nothing
    }

    @Override
    public void onSvgEnd(Canvas canvas, RectF bounds) {
        // Do nothing
    }
}
