/*
 * Subscribes to the wrapped observable and passes items and completion downstream while the
 * subscriber is still subscribed, but filters errors. A rejected token refresh ends the session
 * and posts a toast, illegal states are only logged, OAuthFailedExternallyException is dropped,
 * and all other errors are forwarded. A dropped error leaves the subscriber without any terminal
 * event.
 */
package com.renlabex.families.android.account;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;

import timber.log.Timber;

final class OnSubscribeOAuth<T> implements Observable.OnSubscribe<T> {
    private final Observable<T> observable;

    public OnSubscribeOAuth(Observable<T> observable) {
        this.observable = observable;
    }

    @Override
    public void call(final Subscriber<? super T> subscriber) {
        try {
            observable.subscribe(new Subscriber<T>() {

                @Override
                public void onNext(T t) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(t);
                    }
                }

                @Override
                public void onCompleted() {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The interceptor wraps its failures in IOException
                    Throwable throwable = e instanceof IOException ? e.getCause() : e;

                    if (throwable instanceof OAuthInterceptor.OAuthRefreshFailedException) {
                        Timber.e(throwable, "OAuthSubscriber has encountered a failed OAuth token refresh");
                        Session.destroyCurrentSession();

                        // The toast is posted to the main looper because onError can arrive on any
                        // thread. If getApp returns null, nothing is shown.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> Optional.ofNullable(FamiliesApp.getApp())
                            .ifPresent(app -> Toast.makeText(app, app.getString(R.string.authentication_session_destruction_reason), Toast.LENGTH_LONG)
                                .show()));
                    } else if (throwable instanceof IllegalStateException) {
                        Timber.e(throwable, "OAuthSubscriber has received an illegal state");
                    } else if (!(throwable instanceof OAuthInterceptor.OAuthFailedExternallyException)) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(e);
                        }
                    }
                }

            });

        } catch (Throwable t) {
            // Fatal errors are rethrown, while any other exception from subscribe is swallowed and
            // never reaches the subscriber.
            Exceptions.throwIfFatal(t);
        }
    }
}
