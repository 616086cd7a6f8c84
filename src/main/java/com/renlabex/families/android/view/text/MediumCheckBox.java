/*
 * Check box whose label uses Roboto-Medium.ttf from TypefaceUtils. Each of the three constructors
 * ends in init, which covers both code and XML creation.
 */
package com.renlabex.families.android.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.renlabex.families.android.utility.TypefaceUtils;

/**
 * A CheckBox drawn in Roboto-Medium.ttf.
 */
public class MediumCheckBox extends AppCompatCheckBox {

    public MediumCheckBox(Context context) {
        super(context);
        init();
    }

    public MediumCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediumCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Applied last, so it replaces any typeface set by the XML attributes.
     */
    private void init() {
        setTypeface(TypefaceUtils.getTypeface("Roboto-Medium.ttf"));
    }
}
