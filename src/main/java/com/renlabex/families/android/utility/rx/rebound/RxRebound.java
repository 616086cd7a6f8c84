/*
 * Connects a Rebound Spring to RxJava 1 in both directions: it reads the spring's values as a
 * stream and writes received values back into the spring.
 */
package com.renlabex.families.android.utility.rx.rebound;

import com.facebook.rebound.Spring;

import java.util.Objects;

import rx.Observable;
import rx.functions.Action1;

public final class RxRebound {

    /** An observable of spring updates. */
    public static Observable<Double> springUpdates(Spring spring) {
        return Observable.create(new OnSubscribeSpringUpdates(spring));
    }

    public static Action1<? super Double> currentValue(Spring spring) {
        // A null spring fails when the action is made, not when the first value arrives.
        Objects.requireNonNull(spring);
        return value -> spring.setCurrentValue(value);
    }

    private RxRebound() {}
}
