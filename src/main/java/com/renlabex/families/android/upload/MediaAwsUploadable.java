/*
 * Uploads a picked image or video. The constructor starts measuring the media on an IO thread and
 * republishes the placeholder Media with real dimensions once known. resolveMedia() blocks until
 * the upload source is ready: a video is sent from its original Uri, while an image is decoded,
 * downscaled and re-encoded as a JPEG in the cache directory. resolveMedia() must run before
 * createBody and uploadBody, which read the stored ResolvedInfo and throw without it. delete()
 * removes the cached JPEG and stops the size subscription.
 */
package com.renlabex.families.android.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.MediaUpload;
import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.model.entity.CommentMedia;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.request.media.MediaCreateBody;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.OkHttpUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.utility.rx.bitmap.RxBitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.internal.Util;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public final class MediaAwsUploadable extends BaseAwsUploadable {

    private final String type;
    private final CommentMedia commentMedia;
    private final Context context;
    private final String fileName;
    /**
     * Holds the latest placeholder, first a zero-size one and then one with measured dimensions.
     * facadeMedia() reads its current value.
     */
    private final BehaviorSubject<Media> facadeMediaSubject;
    private final Observable<ResolvedInfo> resolveObservable;

    /**
     * The constructor's size subscription, kept so delete() can stop it.
     */
    private Subscription subscription;
    /**
     * Empty until resolveMedia() succeeds.
     */
    private Optional<ResolvedInfo> resolvedInfo = Optional.empty();

    public static MediaAwsUploadable create(
        final Context context,
        final Uri uri,
        final String fileName,
        final long fileSize,
        final String mimeType
    ) {
        return create(context, uri, fileName, fileSize, mimeType, true);
    }

    public static MediaAwsUploadable create(
        final Context context,
        final Uri uri,
        final String fileName,
        final long fileSize,
        final String mimeType,
        final boolean uploadable
    ) {
        return new MediaAwsUploadable(context, uri, fileName, fileSize, mimeType, uploadable);
    }

    private MediaAwsUploadable(
        final Context context,
        final Uri uri,
        final String fileName,
        final long fileSize,
        final String mimeType,
        final boolean uploadable
    ) {
        super(UUID.randomUUID().toString(), uploadable);
        this.context = context.getApplicationContext();
        this.fileName = fileName;
        // Any mime type without "video" in it counts as an image: "video/mp4" gives video, while
        // "image/png" or "application/pdf" give image.
        this.type = mimeType.contains("video") ? "video" : "image";
        this.commentMedia = CommentMedia.create(uri, fileName, fileSize, mimeType);
        final String uriString = uri.toString();
        final Date date = new Date();
        this.facadeMediaSubject = BehaviorSubject.create(Media.builder()
            .setId(id())
            .setType(type)
            .setContentType(mimeType)
            .setFileName(fileName)
            .setFileSize(String.valueOf(fileSize))
            .setOriginalWidth(0)
            .setOriginalHeight(0)
            .setOriginalUrl(uriString)
            .setResizedUrl(uriString)
            .setFeatureUrl(uriString)
            .setThumbUrl(uriString)
            .setCreatedAt(date)
            .setIsResolved(true)
            .build());

        // Measures once on an IO thread, and errors from MediaUtils go to onError. The source
        // emits once and never completes, so consumers use take(1). ReplayingShare shares that
        // measurement and replays the last size, so firstSize does not measure again while the
        // constructor's subscription stays connected.
        final Observable<Size> sizeObservable = Observable
            .create((Observable.OnSubscribe<Size>) subscriber -> {
                try {
                    subscriber.onNext(MediaUtils.resolveMediaSize(context, uri, type));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            })
            .subscribeOn(Schedulers.io())
            .compose(ReplayingShare.instance());
        final Observable<Size> firstSize = sizeObservable.take(1);

        // Subscribing here starts measuring at construction. On success, a placeholder with the
        // measured width and height and the same date is published on the main thread.
        this.subscription = sizeObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(size -> facadeMediaSubject.onNext(Media.builder()
                .setId(id())
                .setType(type)
                .setContentType(mimeType)
                .setFileName(fileName)
                .setFileSize(String.valueOf(fileSize))
                .setOriginalWidth(size.getWidth())
                .setOriginalHeight(size.getHeight())
                .setOriginalUrl(uriString)
                .setResizedUrl(uriString)
                .setFeatureUrl(uriString)
                .setThumbUrl(uriString)
                .setCreatedAt(date)
                .setIsResolved(true)
                .build()), error -> {
                // The placeholder is kept; resolveMedia() reports the error to the uploader.
            });

        // Videos are uploaded as they are: original Uri, declared file size and mime type, plus
        // the measured size.
        if ("video".equals(type)) {
            this.resolveObservable = firstSize
                .map(size -> new ResolvedInfo(uri, size, fileSize, mimeType));
        } else {
            // For images, the bitmap is loaded on the main thread at the size given by
            // downsizeToMegapixels(2), then written out on an IO thread.
            this.resolveObservable = firstSize
                .switchMap(size -> RxBitmap
                    .loadBitmap(context, uri, size.downsizeToMegapixels(2))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                )
                .map(bitmap -> {
                    FileOutputStream fos = null;
                    try {
                        final int width = bitmap.getWidth();
                        final int height = bitmap.getHeight();
                        // A random name in the cache directory keeps concurrent uploads from
                        // overwriting each other's files.
                        final File out = new File(context.getCacheDir(), UUID
                            .randomUUID()
                            .toString() + ".jpg");
                        fos = new FileOutputStream(out);
                        // Quality 80 keeps the dimensions but shrinks the file, and the upload
                        // uses the new file's own length, not the original fileSize.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        fos.flush();
                        fos.close();
                        return Tuple.<File, String, Integer, Integer>create(
                            out,
                            "image/jpeg",
                            width,
                            height);
                    } catch (Exception e) {
                        // Exceptions.propagate throws the exception wrapped as unchecked, so the
                        // stream errors and the return is never reached; finally still closes the
                        // stream.
                        Exceptions.propagate(e);
                        return null;
                    } finally {
                        Util.closeQuietly(fos);
                    }
                })
                .map(data -> new ResolvedInfo(
                    Uri.fromFile(data.first),
                    new Size(data.third, data.fourth),
                    data.first.length(),
                    data.second));
        }
    }

    @Override
    protected void resolveMedia() throws IOException {
        // Blocks the calling thread until the first ResolvedInfo arrives and rethrows any
        // measuring, decoding or writing error.
        resolvedInfo = Optional.of(resolveObservable.toBlocking().first());
    }

    @Override
    protected MediaCreateBody createBody() throws IOException {
        // Describes the resolved file, so an image is declared as image/jpeg with its downscaled
        // dimensions.
        return resolvedInfo
            .map(value -> MediaCreateBody
                .create(
                    type,
                    value.mimeType,
                    value.size.getWidth(),
                    value.size.getHeight(),
                    null)
            )
            .orElseThrow(() -> new NullPointerException("resolvedInfo null type=(" + type + ")"));
    }

    @Override
    protected MultipartBody uploadBody(final MediaUpload media) {
        // Same S3 POST fields as for documents, except that the file part streams the resolved
        // Uri, which for an image is the cached JPEG.
        return resolvedInfo
            .map(value -> new MultipartBody.Builder()
                .addFormDataPart("policy", media.policy)
                .addFormDataPart("key", media.path)
                .addFormDataPart("name", media.path)
                .addFormDataPart("Filename", fileName)
                .addFormDataPart("acl", "private")
                .addFormDataPart("AWSAccessKeyId", media.accessKey)
                .addFormDataPart("signature", media.signature)
                .addFormDataPart("Content-Type", media.contentType)
                .addFormDataPart("success_action_status", "201")
                .addFormDataPart(
                    "file",
                    null,
                    OkHttpUtils.createRequestBody(
                        context,
                        value.mediaType,
                        value.uri,
                        value.fileSize)
                )
                .build()
            )
            .orElseThrow(() -> new NullPointerException("resolvedInfo null type=(" + type + ")"));
    }

    @Override
    public void delete() {
        // Only images write a cache file, and the resolved Uri's path is that JPEG.
        if ("image".equals(type)) {
            resolvedInfo.ifPresent(value -> new File(value.uri.getPath()).delete());
        }
        // Stops the constructor's size subscription so no further placeholder updates are
        // published.
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public Media facadeMedia() {
        return facadeMediaSubject.getValue();
    }

    /**
     * As a BehaviorSubject, it gives subscribers the current placeholder first, then any update
     * with measured dimensions.
     */
    public Observable<Media> facadeMediaObservable() {
        return facadeMediaSubject;
    }

    public CommentMedia asCommentMedia() {
        return commentMedia;
    }

    /**
     * An unknown mime type has no extension, so the name is left without one.
     */
    public static String generateRandomFileName(final String mimeType) {
        // For example, "image/png" gives a name ending in ".png".
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return UUID
            .randomUUID()
            .toString() + (extension != null ? "." + extension : "");
    }

    /**
     * The file actually uploaded: for a video, the original Uri and sizes; for an image, the
     * cached JPEG with its own dimensions and length.
     */
    private static class ResolvedInfo {

        private final Uri uri;
        private final Size size;
        private final long fileSize;
        private final String mimeType;
        private final MediaType mediaType;

        private ResolvedInfo(
            final Uri uri,
            final Size size,
            final long fileSize,
            final String mimeType
        ) {
            this.uri = uri;
            this.size = size;
            this.fileSize = fileSize;
            this.mimeType = mimeType;
            this.mediaType = MediaType.parse(mimeType);
        }

    }

}
