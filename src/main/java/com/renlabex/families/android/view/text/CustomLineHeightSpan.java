package com.renlabex.families.android.view.text;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Gives each spanned line the given height in pixels; the extra space (or the cut) goes above the
 * text, so the baselines stay evenly spaced.
 */
public class CustomLineHeightSpan implements LineHeightSpan {

    private final int height;

    public CustomLineHeightSpan(int height) {
        this.height = height;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                             Paint.FontMetricsInt fm) {
        int current = fm.descent - fm.ascent;
        if (current <= 0) {
            return;
        }
        fm.ascent = fm.descent - height;
        fm.top = fm.ascent;
        fm.bottom = fm.descent;
    }
}
