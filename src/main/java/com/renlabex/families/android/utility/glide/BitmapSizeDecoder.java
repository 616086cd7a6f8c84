package com.renlabex.families.android.utility.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.internal.Util;

import timber.log.Timber;

/**
 * Decodes bitmap dimensions from a given Uri.
 *
 * A Glide module should be aware of this class.
 */
final class BitmapSizeDecoder implements ResourceDecoder<Uri, BitmapFactory.Options> {

    /**
     * Used for ContentResolver streams, so it must be a Context that can open the Uris passed to
     * decode().
     */
    private final Context context;

    BitmapSizeDecoder(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(Uri source, Options options) throws IOException {
        // Claims every Uri. Because the module prepends this decoder, it is tried first for any
        // Uri requested as BitmapFactory.Options.
        return true;
    }

    /**
     * The requested width and height are ignored; the result is always the full source size.
     */
    @Override
    public Resource<BitmapFactory.Options> decode(Uri source, int width, int height, Options options)
            throws IOException {

        // Decode image size without loading them into memory.
        InputStream inputStream = context.getContentResolver().openInputStream(source);
        BitmapFactory.Options dimensions = new BitmapFactory.Options();
        // With bounds-only decoding, decodeStream allocates no pixels and only fills outWidth,
        // outHeight and outMimeType. If the data can't be decoded, both sizes are -1.
        dimensions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, dimensions);
        Util.closeQuietly(inputStream);

        // Swap Width & Height when rotated, since WxH should be in the *displayed* orientation.
        int orientation;
        // The first stream was consumed and closed, and ExifInterface needs to read the header
        // from the start, so the Uri is opened again.
        inputStream = context.getContentResolver().openInputStream(source);
        try {
            ExifInterface exifInterface = new ExifInterface(inputStream);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException exception) {
            Timber.w(exception, "Cannot determine the image orientation from header");
            // Zero maps to 0 degrees, so on a header read failure the sizes are left unswapped.
            orientation = 0;
        } finally {
            Util.closeQuietly(inputStream);
        }

        // Only 90 and 270 degree orientations swap. For example, a 4000x3000 photo tagged
        // ORIENTATION_ROTATE_90 is reported as 3000x4000.
        if (TransformationUtils.getExifOrientationDegrees(orientation) % 180 != 0) {
            int tmp = dimensions.outWidth;
            dimensions.outWidth = dimensions.outHeight;
            dimensions.outHeight = tmp;
        }

        // If in future, there is a situation where image loading is not through Uri (file, string or resId),
        // we need to decode image size using methods from those classes.

        return new SimpleResource<>(dimensions);
    }

}
