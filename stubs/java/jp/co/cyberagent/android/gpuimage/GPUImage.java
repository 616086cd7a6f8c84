package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Stand-in for the forked GPUImage the app was built with (gpuimage-library 1.4.0 on Maven lacks the fork's
 * members: ratio listener, longest length, and loading a file with a size provider and a completion listener).
 * Only the members the app calls. Images are decoded and scaled on the CPU; the filter runs through 1.4.0's
 * GPUImageRenderer, on screen in the GLSurfaceView given and off screen in a PixelBuffer. Where no EGL display
 * is available (Robolectric), the filtered bitmap is the scaled image without the filter. As in the fork, a
 * two-input filter of the chain that was given no second input gets the unfiltered image as that input.
 */
public class GPUImage {

    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }

    public interface OnRatioChangedListener {
        void onRatioChanged(float ratio);
    }

    public interface LoadTaskCompletionListener {
        void onLoadTaskCompleted(Bitmap bitmap);
    }

    public interface LoadTaskSizeProvider {
        /** The size to load the image at, given its decoded size and the default output size. */
        Point getOutputSize(Point imageSize, Point outputSize);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GPUImageFilter filter = new GPUImageFilter();
    private final GPUImageRenderer renderer = new GPUImageRenderer(filter);
    private GLSurfaceView surfaceView;
    private Bitmap bitmap;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private OnRatioChangedListener ratioChangedListener;
    private int longestLength;

    public GPUImage(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        surfaceView = view;
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(renderer);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surfaceView.requestRender();
    }

    public void setRatioChangedListener(OnRatioChangedListener listener) {
        ratioChangedListener = listener;
    }

    /** Images are loaded with their longest side at most this many pixels; 0 loads them whole. */
    public void setLongestLength(int longestLength) {
        this.longestLength = longestLength;
    }

    public void requestRender() {
        if (surfaceView != null) {
            surfaceView.requestRender();
        }
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        feedSource();
        renderer.setFilter(filter);
        requestRender();
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        renderer.setScaleType(scaleType);
        requestRender();
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        feedSource();
        renderer.setImageBitmap(bitmap, false);
        requestRender();
        if (ratioChangedListener != null) {
            ratioChangedListener.onRatioChanged((float) bitmap.getWidth() / bitmap.getHeight());
        }
    }

    /** Decodes the file off the main thread, then shows it. */
    public void setImage(File file) {
        new Thread(() -> {
            Bitmap loaded = load(file, null);
            if (loaded != null) {
                mainHandler.post(() -> setImage(loaded));
            }
        }).start();
    }

    /** Decodes the file on the calling thread at the size the provider gives, then calls the listener. */
    public void setImage(File file, LoadTaskCompletionListener completionListener, LoadTaskSizeProvider sizeProvider) {
        Bitmap loaded = load(file, sizeProvider);
        if (loaded != null) {
            setImage(loaded);
        }
        completionListener.onLoadTaskCompleted(loaded);
    }

    public Bitmap getBitmapWithFilterApplied() {
        try {
            GPUImageRenderer offscreen = new GPUImageRenderer(filter);
            offscreen.setRotation(Rotation.NORMAL, false, true);
            offscreen.setScaleType(scaleType);
            PixelBuffer buffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
            buffer.setRenderer(offscreen);
            offscreen.setImageBitmap(bitmap, false);
            Bitmap result = buffer.getBitmap();
            offscreen.deleteImage();
            buffer.destroy();
            renderer.setFilter(filter);
            if (result != null) {
                return result;
            }
        } catch (RuntimeException | LinkageError noGl) {
            // no EGL display here
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    private void feedSource() {
        if (bitmap == null || !(filter instanceof GPUImageFilterGroup)) {
            return;
        }
        for (GPUImageFilter member : ((GPUImageFilterGroup) filter).getFilters()) {
            if (member instanceof GPUImageTwoInputFilter && ((GPUImageTwoInputFilter) member).getBitmap() == null) {
                ((GPUImageTwoInputFilter) member).setBitmap(bitmap);
            }
        }
    }

    private Bitmap load(File file, LoadTaskSizeProvider sizeProvider) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        Point imageSize = new Point(bounds.outWidth, bounds.outHeight);
        Point outputSize = fit(imageSize, longestLength);
        if (sizeProvider != null) {
            outputSize = sizeProvider.getOutputSize(imageSize, outputSize);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (imageSize.x / (options.inSampleSize * 2) >= outputSize.x
                && imageSize.y / (options.inSampleSize * 2) >= outputSize.y) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(file.getPath(), options);
        if (decoded == null) {
            return null;
        }
        return scale(decoded, outputSize);
    }

    private static Point fit(Point size, int longest) {
        int max = Math.max(size.x, size.y);
        if (longest <= 0 || max <= longest) {
            return new Point(size.x, size.y);
        }
        return new Point(Math.max(1, size.x * longest / max), Math.max(1, size.y * longest / max));
    }

    /** CENTER_CROP fills the output size exactly; CENTER_INSIDE keeps the whole image within it. */
    private Bitmap scale(Bitmap source, Point outputSize) {
        float scaleX = (float) outputSize.x / source.getWidth();
        float scaleY = (float) outputSize.y / source.getHeight();
        if (scaleType == ScaleType.CENTER_INSIDE) {
            float scale = Math.min(scaleX, scaleY);
            int width = Math.max(1, Math.round(source.getWidth() * scale));
            int height = Math.max(1, Math.round(source.getHeight() * scale));
            return Bitmap.createScaledBitmap(source, width, height, true);
        }
        float scale = Math.max(scaleX, scaleY);
        int cropWidth = Math.round(outputSize.x / scale);
        int cropHeight = Math.round(outputSize.y / scale);
        int left = (source.getWidth() - cropWidth) / 2;
        int top = (source.getHeight() - cropHeight) / 2;
        Bitmap cropped = Bitmap.createBitmap(source, left, top, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, outputSize.x, outputSize.y, true);
    }
}
