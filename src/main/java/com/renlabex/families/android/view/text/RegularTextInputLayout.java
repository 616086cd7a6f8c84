/*
 * Input layout that passes Roboto-Regular.ttf from TypefaceUtils to TextInputLayout.setTypeface.
 * Each constructor ends in init, so the font holds for layouts created in code or in XML.
 */
package com.renlabex.families.android.view.text;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import com.renlabex.families.android.utility.TypefaceUtils;

/**
 * A TextInputLayout whose hint and error are drawn in Roboto-Regular.ttf.
 */
public class RegularTextInputLayout extends TextInputLayout {

    public RegularTextInputLayout(Context context) {
        super(context);
        init();
    }

    public RegularTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegularTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs once super has read the attributes, so a style's typeface does not override it.
     */
    private void init() {
        setTypeface(TypefaceUtils.getTypeface("Roboto-Regular.ttf"));
    }
}
