package com.pixplicity.sharp;

import android.graphics.Picture;
import android.view.View;

/** Stand-in for Sharp's picture (com.pixplicity.sharp is not on Maven Central): an SVG drawn into a Picture. */
public class SharpPicture {

    private final Picture picture;

    SharpPicture(Picture picture) {
        this.picture = picture;
    }

    /** The view, when given, is switched to software drawing, which pictures need. */
    public SharpDrawable getDrawable(View view) {
        if (view != null) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return new SharpDrawable(picture);
    }
}
