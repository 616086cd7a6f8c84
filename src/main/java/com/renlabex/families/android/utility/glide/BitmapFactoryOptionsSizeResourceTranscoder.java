package com.renlabex.families.android.utility.glide;

import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.renlabex.families.android.model.Size;

/**
 * Turns the decoded bounds of an image (see BitmapSizeDecoder) into its Size.
 *
 * A Glide module should be aware of this class.
 */
final class BitmapFactoryOptionsSizeResourceTranscoder implements ResourceTranscoder<BitmapFactory.Options, Size> {

    @Nullable
    @Override
    public Resource<Size> transcode(@NonNull Resource<BitmapFactory.Options> toTranscode, @NonNull Options options) {
        BitmapFactory.Options bounds = toTranscode.get();
        return new SimpleResource<>(new Size(bounds.outWidth, bounds.outHeight));
    }
}
