// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry here serves: only the members the app calls.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    /** x and y are in view pixels. */
    void onViewTap(View view, float x, float y);
}
