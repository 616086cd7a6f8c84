/*
 * A view whose placeholder shape comes from its own measured size. It reports that size to the
 * veil layout through a single callback.
 */
package com.renlabex.families.android.ui.skeleton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose skeleton placeholder is a circle (or a pill, when not square).
 */
public class VeilableImageView extends AppCompatImageView implements VeilConfigurationProvider {

    public VeilableImageView(Context context) {
        super(context);
    }

    public VeilableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VeilableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public VeilLayout.Configuration getVeilConfiguration() {
        // The value is half the shorter measured side, so a 80 by 40 view gives 20. Before the
        // first measure pass both sizes are 0, so it gives 0.
        return new VeilLayout.Configuration(Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2f);
    }
}
