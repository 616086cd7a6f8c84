/*
 * Streams the current value of a Rebound Spring as Doubles. Each subscriber adds its own listener
 * to the spring, so several subscriptions can coexist. The listener emits the value on every
 * spring update and is removed when its subscriber unsubscribes.
 */
package com.renlabex.families.android.utility.rx.rebound;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

final class OnSubscribeSpringUpdates implements Observable.OnSubscribe<Double> {
    private final Spring spring;

    OnSubscribeSpringUpdates(Spring spring) {
        this.spring = spring;
    }

    @Override public void call(final Subscriber<? super Double> subscriber) {
        SpringListener listener = new SimpleSpringListener() {
            @Override public void onSpringUpdate(Spring spring) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(spring.getCurrentValue());
                }
            }
        };
        spring.addListener(listener);
        subscriber.add(Subscriptions.create(() -> spring.removeListener(listener)));

        // This is emitted after the listener is added, so subscribers get a starting value without
        // waiting for the next update.
        subscriber.onNext(spring.getCurrentValue());
    }
}
