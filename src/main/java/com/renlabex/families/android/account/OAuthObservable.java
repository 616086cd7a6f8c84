/*
 * Wraps an Observable so that OnSubscribeOAuth handles OAuth failures before they reach
 * subscribers.
 */
package com.renlabex.families.android.account;

import rx.Observable;

public final class OAuthObservable {

    private OAuthObservable() {
        // no instances
    }

    public static <T> Observable<T> auth(Observable<T> observable) {
        return Observable.create(new OnSubscribeOAuth<>(observable));
    }

}
