package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

/**
 * Stand-in for the forked GPUImage's GPUImageView (1.4.0 lacks the 3-argument constructor and takes its surface
 * from the layout): a FrameLayout that renders into the GPUImageGLSurfaceView among its children and, once a
 * ratio is set, measures itself to the largest size of that ratio that fits.
 */
public class GPUImageView extends FrameLayout {

    private final GPUImage gpuImage;
    private GPUImageGLSurfaceView surfaceView;
    private float ratio;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GPUImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gpuImage = new GPUImage(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof GPUImageGLSurfaceView) {
                surfaceView = (GPUImageGLSurfaceView) child;
                gpuImage.setGLSurfaceView(surfaceView);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width / ratio <= height) {
            height = Math.round(width / ratio);
        } else {
            width = Math.round(height * ratio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        gpuImage.setScaleType(scaleType);
    }

    public void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
    }

    public void setImage(File file) {
        gpuImage.setImage(file);
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }

    public void requestRender() {
        gpuImage.requestRender();
    }

    public void onPause() {
        if (surfaceView != null) {
            surfaceView.onPause();
        }
    }

    public void onResume() {
        if (surfaceView != null) {
            surfaceView.onResume();
        }
    }

    /** The filtered image at this view's size. */
    public Bitmap capture() {
        return Bitmap.createScaledBitmap(gpuImage.getBitmapWithFilterApplied(), getMeasuredWidth(),
                getMeasuredHeight(), true);
    }
}
