/*
 * Builds OkHttp request parts: a shared client carrying the default REST headers, and request
 * bodies that stream a content Uri. createRequestBody returns an InputStreamRequestBody that holds
 * the application context and reopens the Uri through the content resolver on each write. A
 * repeated write therefore reads the content from the start again.
 */
package com.renlabex.families.android.utility;

import android.content.Context;
import android.net.Uri;

import com.renlabex.families.android.data.api.RestHeaderInterceptor;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * OkHttp utility methods.
 */
public final class OkHttpUtils {

    /** A client that sends the default REST headers and no credentials. */
    public static final OkHttpClient DEFAULT_REST_CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new RestHeaderInterceptor())
            .build();

    public static RequestBody createRequestBody(Context context, MediaType mediaType, Uri uri, long estimatedFileSize) {
        return new InputStreamRequestBody(context, mediaType, uri, estimatedFileSize);
    }

    /*
     * An OkHttp RequestBody that streams the content of a Uri read through the content resolver.
     */
    private static final class InputStreamRequestBody extends RequestBody {
        private final Context context;
        private final MediaType mediaType;
        private final Uri uri;

        // Used as the content length when positive.
        private final long estimatedFileSize;

        private InputStreamRequestBody(Context context, MediaType mediaType, Uri uri, long estimatedFileSize) {
            // Only the application context is held, so a pending body keeps no Activity reachable.
            this.context = context.getApplicationContext();
            this.mediaType = mediaType;
            this.uri = uri;
            this.estimatedFileSize = estimatedFileSize;
        }

        @Override
        public MediaType contentType() {
            return mediaType;
        }

        @Override
        public long contentLength() throws IOException {
            // -1 means we don't know the content length.
            return (estimatedFileSize > 0) ? estimatedFileSize : super.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Closing the Okio source also closes this stream; closeQuietly ignores a null source
            // and close errors, and the sink is left for OkHttp to close.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            Source source = null;
            try {
                source = Okio.source(inputStream);
                sink.writeAll(source);
            } finally {
                Util.closeQuietly(source);
            }
        }
    }
}
