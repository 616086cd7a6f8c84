package com.pixplicity.sharp;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/** Stand-in for Sharp's drawable (com.pixplicity.sharp is not on Maven Central): draws the parsed SVG picture. */
public class SharpDrawable extends PictureDrawable {

    public SharpDrawable(Picture picture) {
        super(picture);
    }
}
