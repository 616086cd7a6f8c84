/*
 * Turns a SendGrid tracking link into the address it redirects to. It makes one request with
 * redirects turned off and reads the Location header. The request runs only when the Observable is
 * subscribed, and it emits one Uri and then completes, or emits an error.
 */
package com.renlabex.families.android.utility;

import android.net.Uri;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.exceptions.Exceptions;

public final class SendGridUtils {

    private SendGridUtils() {
        // No instances.
    }

    /**
     * Resolves a SendGrid tracking URL to its redirect target without following the redirect.
     */
    public static Observable<Uri> resolveSendGridUrl(final Uri sendGridUri) {
        return Observable.create(subscriber -> {
            final String urlString = sendGridUri.toString();

            // Built from the shared REST client through newBuilder, so it keeps that client's
            // settings except for redirect following.
            OkHttpClient clientNoRedirects = OkHttpUtils.DEFAULT_REST_CLIENT.newBuilder()
                    .followRedirects(false)
                    .build();

            try {
                // execute() blocks the subscribing thread, so callers should subscribe on a
                // background scheduler.
                Response response = clientNoRedirects.newCall(
                        new Request.Builder().url(urlString).tag(urlString).build())
                        .execute();

                String redirectUrl = response.header("Location");
                // The body is closed as soon as the header has been read, which releases the
                // connection.
                response.body().close();

                // A response without a Location header, such as a plain 200, becomes an
                // IllegalArgumentException that names the response. The Location value is parsed
                // as it stands, so a relative value stays relative.
                if (redirectUrl != null) {
                    if (!subscriber.isUnsubscribed()) subscriber.onNext(Uri.parse(redirectUrl));
                    if (!subscriber.isUnsubscribed()) subscriber.onCompleted();
                } else {
                    if (!subscriber.isUnsubscribed())
                        subscriber.onError(
                                new IllegalArgumentException("Response " + response.toString()));
                }
            } catch (Throwable e) {
                // Fatal errors are rethrown; every other throwable is delivered to onError.
                Exceptions.throwIfFatal(e);
                if (!subscriber.isUnsubscribed()) subscriber.onError(e);
            }
        });
    }
}
