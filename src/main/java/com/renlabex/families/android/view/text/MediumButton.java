/*
 * Button drawn with Roboto-Medium.ttf from TypefaceUtils. Every constructor calls init after
 * super, so inflated and code-built buttons match.
 */
package com.renlabex.families.android.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.renlabex.families.android.utility.TypefaceUtils;

/**
 * A Button drawn in Roboto-Medium.ttf.
 */
public class MediumButton extends AppCompatButton {

    public MediumButton(Context context) {
        super(context);
        init();
    }

    public MediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediumButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Set after super has applied the attributes, so it overrides a typeface from a style or XML.
     */
    private void init() {
        setTypeface(TypefaceUtils.getTypeface("Roboto-Medium.ttf"));
    }
}
