/*
 * Text view using Roboto-Regular.ttf from TypefaceUtils. Each of its three constructors calls init
 * after super, so the XML and code paths match.
 */
package com.renlabex.families.android.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renlabex.families.android.utility.TypefaceUtils;

/**
 * A TextView drawn in Roboto-Regular.ttf.
 */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context) {
        super(context);
        init();
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Applied last, replacing any typeface given by the attributes.
     */
    private void init() {
        setTypeface(TypefaceUtils.getTypeface("Roboto-Regular.ttf"));
    }
}
