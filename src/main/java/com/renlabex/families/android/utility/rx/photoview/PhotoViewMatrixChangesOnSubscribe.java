/*
 * Turns matrix changes of an RxSafePhotoView into an RxJava 1 stream of RectF values. Subscribing
 * on the UI thread replaces the view's matrix-change listener with one that forwards each
 * rectangle. Unsubscribing sets that listener to null on the main thread, so only one subscription
 * per view can receive events at a time.
 */
package com.renlabex.families.android.utility.rx.photoview;

import android.graphics.RectF;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.jakewharton.rxbinding.internal.Preconditions;
import com.renlabex.families.android.view.RxSafePhotoView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class PhotoViewMatrixChangesOnSubscribe implements Observable.OnSubscribe<RectF> {
    private final RxSafePhotoView view;

    PhotoViewMatrixChangesOnSubscribe(RxSafePhotoView view) {
        this.view = view;
    }

    @Override public void call(final Subscriber<? super RectF> subscriber) {
        Preconditions.checkUiThread();

        OnMatrixChangedListener listener = rect -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(rect);
            }
        };

        view.setOnMatrixChangeListener(listener);

        subscriber.add(new MainThreadSubscription() {
            @Override protected void onUnsubscribe() {
                view.setOnMatrixChangeListener(null);
            }
        });
    }
}
