/*
 * Text input field that sets its typeface to Roboto-Bold.ttf through TypefaceUtils. Each of the
 * three constructors ends in init, so fields built in code and fields inflated from XML get the
 * same font.
 */
package com.renlabex.families.android.view.text;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import com.renlabex.families.android.utility.TypefaceUtils;

/**
 * A TextInputEditText drawn in Roboto-Bold.ttf.
 */
public class BoldTextInputEditText extends TextInputEditText {

    public BoldTextInputEditText(Context context) {
        super(context);
        init();
    }

    public BoldTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoldTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after super has applied the XML attributes, so it replaces any typeface they set.
     */
    private void init() {
        setTypeface(TypefaceUtils.getTypeface("Roboto-Bold.ttf"));
    }
}
