/*
 * Editable text field using Roboto-Regular.ttf from TypefaceUtils. All three constructors end in
 * init, so the font applies both in code and in XML.
 */
package com.renlabex.families.android.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.renlabex.families.android.utility.TypefaceUtils;

/**
 * An EditText drawn in Roboto-Regular.ttf.
 */
public class RegularEditText extends AppCompatEditText {

    public RegularEditText(Context context) {
        super(context);
        init();
    }

    public RegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Set after super has applied the attributes, so this typeface takes precedence.
     */
    private void init() {
        setTypeface(TypefaceUtils.getTypeface("Roboto-Regular.ttf"));
    }
}
