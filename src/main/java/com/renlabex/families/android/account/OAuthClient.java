/*
 * Holds the current OAuth credential and renews it. OAuthInterceptor reads tokenType and
 * accessToken to build the Authorization header. On a 401 it calls refresh while holding the
 * shared LOCK. refresh blocks on the refresh request and hands the new credential to Session
 * without changing its own field, so callers read Session.authClient() again afterwards.
 */
package com.renlabex.families.android.account;

import com.renlabex.families.android.model.OAuthCredential;
import com.renlabex.families.android.model.request.oauth.OAuthRefreshRequest;
import com.renlabex.families.android.model.response.oauth.OAuthCredentialResponse;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.RestUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import retrofit2.HttpException;

import rx.Observable;

import timber.log.Timber;

final class OAuthClient {
    /**
     * Shared with OAuthInterceptor, which holds it while reading the token and while calling
     * refresh; refresh does not take it itself.
     */
    static final Lock LOCK = new ReentrantLock();

    OAuthCredential credential;

    OAuthClient(OAuthCredential credential) {
        this.credential = credential;
    }

    String tokenType() {
        return credential.tokenType;
    }

    String accessToken() {
        return credential.accessToken;
    }

    /**
     * Blocks the calling thread until the refresh succeeds or fails, and a failure is thrown to
     * the caller. A retry waits 3 to the power of the attempt number in seconds: 3, 9, 27, 81,
     * 243, then 729. The seventh consecutive network failure is thrown after 1092 seconds of
     * waiting in total.
     */
    void refresh() {

        // Network errors are retried up to six times with exponential backoff; other errors fail immediately
        final OAuthCredentialResponse response = RestUtils.createOAuth()
            .refreshToken(OAuthRefreshRequest.with(OAuthClient.this.credential))
            .retryWhen(observable -> observable.flatMap(throwable -> {
                Timber.d(throwable, "RefreshError");
                if (throwable instanceof IOException) {
                    // The emitted value signals a resubscribe and carries the error for when retries run out.
                    return Observable.just(throwable);
                } else {
                    return Observable.<Throwable>error(throwable);
                }
            }).zipWith(Observable.range(1, 7), (t, integer) -> integer > 6
                    ? Observable.<Long>error(t)
                    : Observable.timer((long) Math.pow(3, integer), TimeUnit.SECONDS))
                .flatMap(o -> o))
            .doOnError(throwable -> {
                // Logs hash codes from the project's Objects helper rather than the token strings.
                if (throwable instanceof HttpException) {
                    final int responseCode = ((HttpException) throwable).code();
                    Timber.e(throwable,
                        "FailedRefresh:" + responseCode + ":" + Objects.hashCode(accessToken()) + ":" + Objects.hashCode(credential != null ? credential.refreshToken : null));
                } else {
                    Timber.e(throwable, "FailedRefreshNonHttp");
                }
            })
            .toBlocking()
            .first();

        Session.updateAuthCredential(response.asCredential());
    }
}
