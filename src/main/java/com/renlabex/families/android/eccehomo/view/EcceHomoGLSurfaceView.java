/*
 * Subclass of GPUImage's GL surface view that only offers the constructor used when inflating from
 * XML.
 */
package com.renlabex.families.android.eccehomo.view;

import android.content.Context;
import android.util.AttributeSet;

import jp.co.cyberagent.android.gpuimage.GPUImageGLSurfaceView;

public class EcceHomoGLSurfaceView extends GPUImageGLSurfaceView {

    public EcceHomoGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
