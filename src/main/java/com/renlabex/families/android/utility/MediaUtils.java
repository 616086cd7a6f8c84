/*
 * Helpers for showing, measuring and capturing media. resolveImage picks a display source from a
 * media's local URI or its remote URLs, and resolveMedia fetches full media data from the API when
 * needed. For camera capture, createMediaCreateBundle names a temporary cache file and records its
 * shareable URI and MIME type in a Bundle. routeTakePhoto builds a capture intent that writes to
 * that URI, the unwrap methods read the result back as a URI plus MIME type, and cancelCreateMedia
 * deletes the file. The two resolveMediaSize overloads read dimensions without decoding full
 * images.
 */
package com.renlabex.families.android.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.MediumResponse;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class MediaUtils {

    /**
     * Keyed by media id; resolveLocalUri reads it, and an absent id means no local URI is known,
     * so resolveImage falls back to remote URLs.
     */
    private static final Map<String, String> MEDIA_LOCAL_URIS = new ConcurrentHashMap<>();

    /**
     * Carries the user-agent text into the error log when a capture result has no stored output
     * URI; it is logged, never thrown.
     */
    private static class UnexpectedIntentException extends RuntimeException {
        UnexpectedIntentException(final String message) {
            super(message);
        }
    }

    private MediaUtils() {
        // no instance
    }

    /**
     * Picks the image to show for a media: a local URI if known, otherwise the thumbnail for videos,
     * the feature URL for PDFs, or the resized URL (falling back to the original URL).
     */
    public static Object resolveImage(Media media, boolean useOriginalMediaUrl) {
        // A known local URI wins over every remote URL, whatever the media type.
        String localUri = resolveLocalUri(media);
        if (localUri != null) {
            return localUri;
        } else {
            if (media.type().equals("video")) {
                return media.thumbUrl();
            }
            if (media.type().equals("story_pdf")) {
                return media.featureUrl();
            }
            // Example: an image with resizedUrl null returns originalUrl even when
            // useOriginalMediaUrl is false; with both URLs set and the flag false, resizedUrl is
            // returned.
            return useOriginalMediaUrl || (media.resizedUrl() == null) ?
                    media.originalUrl() :
                    media.resizedUrl();
        }
    }

    public static String resolveLocalUri(Media media) {
        return MEDIA_LOCAL_URIS.get(media.id());
    }

    public static boolean hasLocalUri(Media media) {
        return resolveLocalUri(media) != null;
    }

    /**
     * Resolves a media through the API unless it is already resolved.
     * Falls back to the given media if the request fails.
     */
    public static Observable<Media> resolveMedia(Media media) {
        // A null isResolved counts as unresolved, so such media go to the API.
        Boolean isResolved = Objects.firstNonNull(media.isResolved(), Boolean.FALSE);
        if (!isResolved) {
            // The request runs on the io scheduler and unwraps the response's medium; on error it
            // emits the input media instead, so a failed request still yields a value.
            return RestUtils.api().getMedia().resolve(media.id(), media.token())
                    .subscribeOn(Schedulers.io())
                    .map(MediumResponse::medium)
                    .onErrorResumeNext(e -> Observable.just(media));
        } else {
            return Observable.just(media);
        }
    }

    /**
     * Reads only headers: images are decoded with inJustDecodeBounds, so no pixels are allocated
     * and an undecodable stream leaves width and height at -1; videos use MediaMetadataRetriever
     * and report the size as displayed after rotation.
     */
    public static Size resolveMediaSize(Context context, final Uri uri, String type) throws IOException {
        Size size;
        if ("image".equals(type)) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(inputStream, null, options);
            }
            size = new Size(options.outWidth, options.outHeight);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                // Each metadata key must be present and numeric, otherwise Integer.valueOf throws.
                int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                int angle = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                // A rotation of 90 or 270, of either sign, swaps the axes: a 1920x1080 video with
                // rotation 90 gives Size(1080, 1920), while 0 or 180 keeps 1920x1080.
                if (Math.abs(angle) % 180 == 90) {
                    size = new Size(height, width);
                }
                else {
                    size = new Size(width, height);
                }
            } finally {
                // The retriever is released even when parsing throws; an exception from release
                // itself propagates from here.
                retriever.release();
            }
        }
        return size;
    }

    /**
     * Same measurement as the Uri overload, but reads a file path directly and declares no checked
     * IOException.
     */
    public static Size resolveMediaSize(Context context, final String path, String type) {
        Size size;
        if ("image".equals(type)) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            size = new Size(options.outWidth, options.outHeight);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                int angle = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                if (Math.abs(angle) % 180 == 90) {
                    size = new Size(height, width);
                } else {
                    size = new Size(width, height);
                }
            } finally {
                // Unlike the Uri overload, a failing release is only logged, so it cannot replace
                // the computed size or an earlier exception.
                try {
                    retriever.release();
                } catch (Exception e) {
                    Timber.w(e, "Failed to release retriever");
                }
            }
        }
        return size;
    }

    private static final String BUNDLE_MEDIA_CREATE_MIME_TYPE = "mediaCreateMimeType";
    private static final String BUNDLE_MEDIA_CREATE_EXTRA_OUTPUT = "mediaCreateExtraOutput";

    /**
     * The URI comes from FileProvider for the named temporary file, so the authority string must
     * match a declared provider; only the directory is created, not the file.
     */
    public static Bundle createMediaCreateBundle(boolean forVideo, final Context context)
            throws IOException {
        String mimeType = (forVideo ? "video/mp4" : "image/jpeg");

        final Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_MEDIA_CREATE_MIME_TYPE, mimeType);
        bundle.putParcelable(BUNDLE_MEDIA_CREATE_EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.renlabex.families.android.share", createTempCreateFile(forVideo, context)));
        return bundle;
    }

    /**
     * Returns the capture result's data URI with the MIME type stored at bundle creation; a null
     * intent gives null rather than a tuple.
     */
    public static Tuple2<Uri, String> unwrapUriAndMimeForVideo(Intent intent, Bundle bundle) {
        if (intent == null) {
            return null;
        }
        return Tuple.create(intent.getData(), bundle.getString(BUNDLE_MEDIA_CREATE_MIME_TYPE));
    }

    /**
     * For photos, the URI is saved in the bundle as mediaCreateExtraOutput, but for videos the bundle only contains the MIME type; the URI is in intent data
     */
    public static Tuple2<Uri, String> unwrapUriAndMimeFromCreateBundle(Context context, Intent intent, Bundle bundle) {
        // The output URI stored by createMediaCreateBundle is preferred; the intent is consulted
        // only when that is absent.
        Uri uri = (Uri) bundle.getParcelable(BUNDLE_MEDIA_CREATE_EXTRA_OUTPUT);
        if (uri == null && intent != null) {
            // The exception is built only to give the log entry a stack trace and the user-agent
            // text.
            Timber.e(new MediaUtils.UnexpectedIntentException(HttpUtils.generateUserAgent()), "Received resultData");

            Uri fileUri = null;
            try {
                fileUri = intent.getData();

                if (fileUri != null) {
                    // Converts the returned URI to a file path via FileUtils and, if one is found,
                    // to a file URI; any exception leaves uri null.
                    String path = FileUtils.getPath(FamiliesApp.getApp(), fileUri);
                    if (path != null) {
                        uri = Uri.fromFile(new File(path));
                    }
                }
            } catch (Exception e) {
                Timber.e("Failed to unwrap data from intent: " + intent + " uri: " + fileUri + " path: null");
            }
        }
        // Both paths go through this, so a provider URI for a temporary capture file becomes a
        // file URI in the cache directory; other URIs pass through unchanged.
        uri = resolveTempCreateFileUri(uri, context);
        return Tuple.create(uri, bundle.getString(BUNDLE_MEDIA_CREATE_MIME_TYPE));
    }

    public static void cancelCreateMedia(Bundle mediaCreateBundle) {
        if (mediaCreateBundle == null) {
            Timber.w("Cannot cancel null create media bundle");
        } else {
            Uri outputUri = mediaCreateBundle.getParcelable(BUNDLE_MEDIA_CREATE_EXTRA_OUTPUT);
            // Rebuilds the cache file path from the stored provider URI and deletes that file; the
            // delete result is not checked.
            File outputFile = new File(resolveTempCreateFileUri(outputUri, FamiliesApp.getApp()).getPath());
            outputFile.delete();
        }
    }

    /**
     * Builds the image capture intent that writes to the output URI stored in the bundle.
     */
    static Intent routeTakePhoto(Object context, final Uri sourceUri, final int flags, Bundle bundle) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri extra = ((Uri) bundle.getParcelable(BUNDLE_MEDIA_CREATE_EXTRA_OUTPUT));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, extra);
        // The context argument must be an Activity or a Fragment; any other type fails the cast.
        handleActionCapturePermissions(context instanceof Activity ? (Context) context : ((Fragment) context).getContext(), intent, extra);
        return intent;
    }

    /**
     * Builds the video capture intent with read and write URI permissions.
     */
    static Intent routeTakeVideo(Object context, final Uri sourceUri, final int flags, Bundle bundle) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Grants the capture app read and write access to URIs passed with the intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static void handleActionCapturePermissions(Context context, Intent intent, Uri extra) {
        // Adds only the write grant, letting the camera app write into the URI set as
        // EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    private static File createTempCreateFile(boolean forVideo, Context context) throws IOException {
        // The name has second resolution, so two calls for the same media kind within one second
        // produce the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = (forVideo ? "VID_" : "IMG_") + timeStamp;
        File storageDir;
        storageDir = new File(context.getCacheDir(), "temp_captured_files");

        // Creates temp_captured_files under the cache directory if needed; the returned File
        // itself is not created.
        storageDir.mkdirs();
        return new File(storageDir, imageFileName + (forVideo ? ".mp4" : ".jpg"));
    }

    private static Uri resolveTempCreateFileUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // Example: a URI whose segments contain temp_captured_files and end in IMG_x.jpg becomes a
        // file URI for cacheDir/temp_captured_files/IMG_x.jpg; only the last segment is kept.
        List<String> segments = uri.getPathSegments();
        if (segments.contains("temp_captured_files")) {
            File tempFileDir = new File(context.getCacheDir(), "temp_captured_files");
            File tempCacheFile = new File(tempFileDir, segments.get(segments.size() - 1));
            uri = Uri.fromFile(tempCacheFile);
        }
        return uri;
    }

    /**
     * Use our featureGif to create a bitmap in memory.
     *
     * @param media a media
     * @return created bitmap. May be null.
     */
    @Nullable
    @Deprecated
    public static Bitmap createFeatureGif(Media media) {
        return createGifBase64(media.featureGif());
    }

    @Nullable
    private static Bitmap createGifBase64(@Nullable String base64) {
        // Base64.decode throws IllegalArgumentException on malformed input, and bytes that are not
        // an image make decodeByteArray return null.
        if (base64 != null) {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            if (bytes != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return null;
    }
}
