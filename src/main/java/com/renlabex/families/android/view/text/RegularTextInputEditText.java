/*
 * Text input field using Roboto-Regular.ttf through TypefaceUtils. init closes each of the three
 * constructors, so the font is set whether the field is inflated or built in code.
 */
package com.renlabex.families.android.view.text;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import com.renlabex.families.android.utility.TypefaceUtils;

/**
 * A TextInputEditText drawn in Roboto-Regular.ttf.
 */
public class RegularTextInputEditText extends TextInputEditText {

    public RegularTextInputEditText(Context context) {
        super(context);
        init();
    }

    public RegularTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegularTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called after super has applied the attributes, so it overrides their typeface.
     */
    private void init() {
        setTypeface(TypefaceUtils.getTypeface("Roboto-Regular.ttf"));
    }
}
