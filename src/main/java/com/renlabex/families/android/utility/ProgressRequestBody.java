/*
 * Counts the bytes as they pass through a sink wrapped around the real one. After each write it
 * pushes the fraction to a subject.
 */
package com.renlabex.families.android.utility;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Wraps a request body and reports how much of it was written, as a fraction from 0 to 1.
 */
public final class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    /**
     * Seeded with 0 so that any subscriber gets the latest fraction at once.
     */
    private final BehaviorSubject<Float> progressSubject = BehaviorSubject.create(0f);

    public ProgressRequestBody(@NonNull RequestBody delegate) {
        this.delegate = delegate;
    }

    /** Emits the written fraction, starting at 0; completes once the whole body is written. */
    @NonNull
    public Observable<Float> progressObservable() {
        return progressSubject.asObservable();
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // When the length is unknown (-1) or 0, no partial fractions are sent; only the final 1
        // is.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(@NonNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (total > 0) {
                    // After 512 of 2048 bytes this is 0.25. min keeps it at 1 if more bytes arrive
                    // than were declared.
                    progressSubject.onNext(Math.min(1f, (float) written / total));
                }
            }
        });
        delegate.writeTo(counting);
        // The flush pushes the bytes still buffered into the real sink before the transfer is
        // reported as finished.
        counting.flush();
        progressSubject.onNext(1f);
        progressSubject.onCompleted();
    }
}
