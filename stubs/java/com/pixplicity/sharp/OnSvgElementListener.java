package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Stand-in for Sharp's element listener (com.pixplicity.sharp is not on Maven Central): called while drawing. */
public interface OnSvgElementListener {

    void onSvgStart(Canvas canvas, RectF bounds);

    /** Called before each shape is filled or stroked; the paint may be changed, and a null result skips it. */
    <T> T onSvgElement(String id, T element, RectF elementBounds, Canvas canvas, RectF canvasBounds, Paint paint);

    <T> void onSvgElementDrawn(String id, T element, Canvas canvas, Paint paint);

    void onSvgEnd(Canvas canvas, RectF bounds);
}
