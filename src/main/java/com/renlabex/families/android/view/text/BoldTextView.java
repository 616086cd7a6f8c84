/*
 * Text view set to Roboto-Bold.ttf through TypefaceUtils. All three constructors finish with init,
 * so inflation and code construction give the same font.
 */
package com.renlabex.families.android.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renlabex.families.android.utility.TypefaceUtils;

/**
 * A TextView drawn in Roboto-Bold.ttf.
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
        init();
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after super has applied the XML attributes, so it overrides any typeface they chose.
     */
    private void init() {
        setTypeface(TypefaceUtils.getTypeface("Roboto-Bold.ttf"));
    }
}
