package com.renlabex.families.android.view.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * A bullet in the given colour, drawn in a leading margin of the given width and followed by a gap
 * before the text. Only the first line of the spanned paragraph gets the bullet; the following
 * lines keep the same indent.
 */
public class ImprovedBulletSpan implements LeadingMarginSpan {

    private final int margin;
    private final int color;
    private final int gap;

    public ImprovedBulletSpan(int margin, int color, int gap) {
        this.margin = margin;
        this.color = color;
        this.gap = gap;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return margin + gap;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline,
                                  int bottom, CharSequence text, int start, int end, boolean first,
                                  Layout layout) {
        if (((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        Paint.Style style = paint.getStyle();
        int oldColor = paint.getColor();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        float radius = margin / 4f;
        float cx = x + dir * (margin - radius);
        float cy = (top + bottom) / 2f;
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(oldColor);
        paint.setStyle(style);
    }
}
