/*
 * Renders the view model's image to a bitmap off screen. It reads the current source Uri and
 * pipeline, loads the image into a new GPUImage that uses the pipeline as its filter, and waits on
 * a semaphore until loading completes. It then draws a newly laid-out entity layout over the
 * filtered bitmap. The three public overloads choose how the output size is set: exact dimensions,
 * a megapixel budget, or the source's own size. Every step blocks the calling thread until the
 * bitmap is ready, including any download.
 */
package com.renlabex.families.android.eccehomo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;

import com.renlabex.families.android.eccehomo.filter.Pipeline;
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoEntityLayout;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModelImpl;
import com.renlabex.families.android.utility.MediaCaptureUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Semaphore;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import rx.Observable;

import timber.log.Timber;

public final class EcceHomoViewModelImplCapture {

    private static final int PIXELS_IN_MEGAPIXEL = 1_000_000;

    /**
     * Marks int parameters that take one of the CAPTURE_ constants. The annotation is discarded at
     * compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    private static final int CAPTURE_EXACTLY = 0;
    private static final int CAPTURE_SCALED = 1;
    private static final int CAPTURE_RAW = 2;

    private EcceHomoViewModelImplCapture() {}

    /**
     * The output is exactly width by height, scaled with CENTER_CROP.
     */
    public static Bitmap capture(Context context, EcceHomoViewModelImpl viewModel, int width, int height) {
        return capture(context, viewModel, CAPTURE_EXACTLY, width, height, -1.0f);
    }

    public static Bitmap capture(Context context, EcceHomoViewModelImpl viewModel, float megapixels) {
        return capture(context, viewModel, CAPTURE_SCALED, -1, -1, megapixels);
    }

    public static Bitmap capture(Context context, EcceHomoViewModelImpl viewModel) {
        return capture(context, viewModel, CAPTURE_RAW, -1, -1, -1.0f);
    }

    private static Bitmap capture(Context context, EcceHomoViewModelImpl viewModel,
                                  @Type int type, int width, int height, float megapixels) {
        // Takes the current values by blocking on the first emission of each observable. If one
        // has not emitted yet, this waits for it.
        Uri sourceUri = viewModel.sourceUriObservable().toBlocking().first();
        Pipeline pipeline = viewModel.pipelineObservable().toBlocking().first();

        final PointF originalSize = new PointF();
        Semaphore semaphore = new Semaphore(0);

        // The listener releases the semaphore when loading ends. The size provider records the
        // original size for the entity scaling below and returns the output size for the chosen
        // mode.
        GPUImage.LoadTaskCompletionListener completionListener = bitmap -> semaphore.release();
        GPUImage.LoadTaskSizeProvider sizeProvider = (imageSize, outputSize) -> {
            originalSize.set(imageSize.x, imageSize.y);

            switch (type) {
                case CAPTURE_SCALED:
                    return scaleSizeToMegapixels(imageSize, megapixels);
                case CAPTURE_EXACTLY:
                    return new Point(width, height);
                case CAPTURE_RAW:
                    return imageSize;
                default:
                    // Only a value outside the three constants can reach this branch.
                    throw new IllegalArgumentException("captureType == " + type);
            }
        };

        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setFilter(pipeline);
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_CROP);

        if (sourceUri.getScheme() == null) {
            gpuImage.setImage(new File(sourceUri.toString()), completionListener, sizeProvider);
        } else {
            Observable<File> downloadObservable = MediaCaptureUtils.downloadImage(context, sourceUri);
            // Remote sources are downloaded first, and this blocks until the file is available.
            gpuImage.setImage(downloadObservable.toBlocking().first(), completionListener, sizeProvider);
        }

        try {
            // Waits for the load listener. If interrupted, it still waits for the load, then
            // restores the interrupt flag so callers can see it.
            semaphore.acquire();
        } catch (InterruptedException e) {
            Timber.e(e, "EcceHomoCapture load interrupted");
            semaphore.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }

        Bitmap artBitmap = gpuImage.getBitmapWithFilterApplied();
        Canvas canvas = new Canvas(artBitmap);

        // Comparing the source's aspect ratio with the rendered bitmap's shows which side was
        // cropped. Example: a 4000x2000 source (ratio 2.0) captured at 1000x1000 gives widthRatio
        // 1.0. The layout is then measured at 2000x1000 and shifted left by 500, which centres it
        // the same way as the cropped image.
        float aspectRatio = originalSize.x / originalSize.y;
        float widthRatio = aspectRatio - (float) artBitmap.getWidth() / (float) artBitmap.getHeight();

        // Need to scale the entity layout onto the canvas, as it will draw the drawable at its measured
        // size and not the canvas size.
        float measuredWidth;
        float measuredHeight;
        int translateX;
        int translateY;

        if (widthRatio > 0.0f) {
            measuredWidth = aspectRatio * artBitmap.getHeight();
            measuredHeight = artBitmap.getHeight();
            translateX = (int) (-(measuredWidth - artBitmap.getWidth()) / 2.0f);
            translateY = 0;
        } else if (widthRatio < 0.0f) {
            measuredWidth = artBitmap.getWidth();
            measuredHeight = artBitmap.getWidth() / aspectRatio;
            translateX = 0;
            translateY = (int) (-(measuredHeight - artBitmap.getHeight()) / 2.0f);
        } else {
            measuredWidth = artBitmap.getWidth();
            measuredHeight = artBitmap.getHeight();
            translateX = translateY = 0;
        }

        canvas.translate(translateX, translateY);

        // A new entity layout is bound to this view model alone. It is measured exactly to the
        // source-proportioned size, laid out at the origin, and drawn onto the translated canvas
        // over the filtered image.
        EcceHomoEntityLayout entityLayout = new EcceHomoEntityLayout(context, true);
        entityLayout.onEcceHomoViewModelProvided(Observable.just(viewModel));

        entityLayout.measure(View.MeasureSpec.makeMeasureSpec((int) measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) measuredHeight, View.MeasureSpec.EXACTLY));
        entityLayout.layout(0, 0, entityLayout.getMeasuredWidth(), entityLayout.getMeasuredHeight());
        entityLayout.draw(canvas);

        return artBitmap;
    }

    /**
     * Sizes below the budget are returned unchanged. Otherwise both sides are scaled so their
     * product is about the target while keeping the aspect ratio, with each side at least 1.
     * Example: 4000x3000 at 2 MP gives an aspect of 1.333, a width of floor(sqrt(2,666,667)) =
     * 1632 and a height of floor(sqrt(1,500,000)) = 1224.
     */
    private static Point scaleSizeToMegapixels(Point inputSize, float megapixels) {
        final float target = megapixels * PIXELS_IN_MEGAPIXEL;
        final float actual = (float) (inputSize.x * inputSize.y);

        if (actual < target) {
            return inputSize;
        }

        final float aspectRatio = (float) inputSize.x / (float) inputSize.y;
        final int newWidth = (int) Math.max(1.0, Math.floor(Math.sqrt((float) target * aspectRatio)));
        final int newHeight = (int) Math.max(1.0, Math.floor(Math.sqrt((float) target / aspectRatio)));

        return new Point(newWidth, newHeight);
    }
}
