/*
 * Turns photo taps on an RxSafePhotoView into an RxJava 1 stream of Void events. Subscribing on
 * the UI thread installs a tap listener that emits once per tap and drops the tap coordinates and
 * view. Unsubscribing clears the listener on the main thread.
 */
package com.renlabex.families.android.utility.rx.photoview;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.jakewharton.rxbinding.internal.Preconditions;
import com.renlabex.families.android.view.RxSafePhotoView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class PhotoViewTapOnSubscribe implements Observable.OnSubscribe<Void> {
    private final RxSafePhotoView view;

    PhotoViewTapOnSubscribe(RxSafePhotoView view) {
        this.view = view;
    }

    @Override public void call(final Subscriber<? super Void> subscriber) {
        Preconditions.checkUiThread();

        OnPhotoTapListener listener = (photoView, x, y) -> {
            if (!subscriber.isUnsubscribed()) {
                // Void has no instances, so null is the only value that can signal a tap.
                subscriber.onNext(null);
            }
        };

        view.setOnPhotoTapListener(listener);

        subscriber.add(new MainThreadSubscription() {
            @Override protected void onUnsubscribe() {
                view.setOnPhotoTapListener(null);
            }
        });
    }
}
