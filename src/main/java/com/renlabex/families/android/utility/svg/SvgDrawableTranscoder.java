/*
 * A Glide transcoder that turns a decoded SharpPicture into a SharpDrawable, so the output of
 * SvgDecoder can be shown as a Drawable. Each call wraps the picture's drawable in a new
 * SimpleResource.
 */
package com.renlabex.families.android.utility.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.pixplicity.sharp.SharpDrawable;
import com.pixplicity.sharp.SharpPicture;

public final class SvgDrawableTranscoder implements ResourceTranscoder<SharpPicture, SharpDrawable> {

    @Override
    public Resource<SharpDrawable> transcode(Resource<SharpPicture> toTranscode,
                                             Options options) {
        SharpPicture sharpPicture = toTranscode.get();
        SharpDrawable sharpDrawable = sharpPicture.getDrawable(null);
        return new SimpleResource<>(sharpDrawable);
    }
}
