/*
 * Contract for one item queued for upload: an id, a progress stream, an upload stream, error and
 * uploaded state that can be read directly or as streams, and delete. Failures are carried by the
 * nested Error, tagged with an int type.
 */
package com.renlabex.families.android.upload;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

public interface Uploadable {

    int ERROR_UNKNOWN = 0;
    int ERROR_HTTP = 1;
    int ERROR_MEDIA = 2;

    /**
     * Source-only marker for the int error type values; nothing checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ErrorType {
    }

    String id();

    Observable<Float> progressObservable();

    Observable<Void> upload();

    Observable<Error> errorObservable(boolean sync);

    void setError(Throwable error);

    Error error();

    Observable<Boolean> uploadedObservable(boolean sync);

    boolean uploaded();

    void setUploaded(boolean uploaded);

    void delete();


    final class Error extends RuntimeException {

        @ErrorType
        public final int type;


        public Error(@ErrorType int type, Throwable cause) {
            super(messageForType(type), cause);
            this.type = type;
        }


        private static String messageForType(@ErrorType int type) {
            // The type becomes the exception message; ERROR_UNKNOWN and any unlisted value both
            // give "unknown".
            switch (type) {
                case ERROR_HTTP:
                    return "http";
                case ERROR_MEDIA:
                    return "media";
                default:
                    return "unknown";
            }
        }

    }

}
