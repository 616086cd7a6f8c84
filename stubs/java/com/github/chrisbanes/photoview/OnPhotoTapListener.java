// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry here serves: only the members the app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are fractions (0..1) of the displayed photo's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
