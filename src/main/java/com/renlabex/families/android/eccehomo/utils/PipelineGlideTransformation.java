/*
 * Adapts a filter Pipeline into a Glide bitmap transformation. Each transform renders the input
 * bitmap through a new GPUImage that uses the pipeline as its filter. Equality, hash and the disk
 * cache key all come from the ID string plus the pipeline's filter id, so Glide's caches treat two
 * transformations with the same filter id as the same one.
 */
package com.renlabex.families.android.eccehomo.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.renlabex.families.android.eccehomo.filter.Pipeline;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class PipelineGlideTransformation extends BitmapTransformation {

    private static final String ID = "com.renlabex.families.android.eccehomo.utils.PipelineGlideTransformation.1";
    private static final int VERSION = 1;

    private final Context context;
    private final Pipeline pipeline;

    public PipelineGlideTransformation(Pipeline pipeline, Context context) {
        super();

        this.pipeline = pipeline;
        // Only the application context is kept, so a transformation that outlives the caller's
        // Activity does not hold a reference to it.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(BitmapPool unused, Bitmap input, int outWidth, int outHeight) {
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setImage(input);
        gpuImage.setFilter(pipeline);

        return gpuImage.getBitmapWithFilterApplied();
    }

    @Override
    public String toString() {
        return "FilterGlideTransformation(filter=" + pipeline.filter.id + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PipelineGlideTransformation) {
            // Equality rests on the filter id alone, and it must stay in step with hashCode and
            // updateDiskCacheKey below.
            return pipeline.filter.id.equals(((PipelineGlideTransformation) o).pipeline.filter.id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + pipeline.filter.id.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // This must feed in the same id that equals and hashCode use. CHARSET is the constant
        // inherited from Glide's Key.
        messageDigest.update((ID + pipeline.filter.id).getBytes(CHARSET));
    }
}
