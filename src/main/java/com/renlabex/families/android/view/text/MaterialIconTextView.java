/*
 * Text view whose typeface is MaterialIcons-Regular.ttf from TypefaceUtils, so its characters
 * render as that font's glyphs. Each of the three constructors calls init after super.
 */
package com.renlabex.families.android.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renlabex.families.android.utility.TypefaceUtils;

/**
 * A TextView whose text is icon glyphs, drawn in MaterialIcons-Regular.ttf.
 */
public class MaterialIconTextView extends AppCompatTextView {

    public MaterialIconTextView(Context context) {
        super(context);
        init();
    }

    public MaterialIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Applied last, so it overrides a typeface set by XML attributes or a style.
     */
    private void init() {
        setTypeface(TypefaceUtils.getTypeface("MaterialIcons-Regular.ttf"));
    }
}
