package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Stand-in for the forked GPUImage's top-level GPUImageGLSurfaceView (1.4.0 has only a nested one): the surface
 * a GPUImageView finds among its children and renders into.
 */
public class GPUImageGLSurfaceView extends GLSurfaceView {

    public GPUImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
