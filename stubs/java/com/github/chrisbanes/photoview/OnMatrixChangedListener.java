// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry here serves: only the members the app calls.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    /** rect is where the photo is drawn, in view pixels. */
    void onMatrixChanged(RectF rect);
}
