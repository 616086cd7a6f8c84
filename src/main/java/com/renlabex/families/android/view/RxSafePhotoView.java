/*
 * Photo view that saves its scale type just before the parent's detach handling runs and sets it
 * again right after. The view therefore keeps the scale type it had while attached.
 */
package com.renlabex.families.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * A {@link PhotoView} that keeps its scale type across being detached from the window.
 */
public class RxSafePhotoView extends PhotoView {

    public RxSafePhotoView(Context context) {
        super(context);
    }

    public RxSafePhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public RxSafePhotoView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override protected void onDetachedFromWindow() {
        ImageView.ScaleType scaleType = getScaleType();
        super.onDetachedFromWindow();
        setScaleType(scaleType);
    }

}
