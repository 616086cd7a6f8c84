/*
 * Input layout that hands Roboto-Bold.ttf from TypefaceUtils to TextInputLayout.setTypeface. Every
 * constructor calls init last, so the font applies however the layout is created.
 */
package com.renlabex.families.android.view.text;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import com.renlabex.families.android.utility.TypefaceUtils;

/**
 * A TextInputLayout whose hint and error are drawn in Roboto-Bold.ttf.
 */
public class BoldTextInputLayout extends TextInputLayout {

    public BoldTextInputLayout(Context context) {
        super(context);
        init();
    }

    public BoldTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoldTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called after super has read the attributes, so this typeface wins over one set by a style.
     */
    private void init() {
        setTypeface(TypefaceUtils.getTypeface("Roboto-Bold.ttf"));
    }
}
