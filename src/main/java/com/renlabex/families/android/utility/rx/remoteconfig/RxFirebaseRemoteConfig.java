/*
 * Wraps a Firebase Remote Config fetch in a Completable, so the fetch starts only when it is
 * subscribed, once per subscription.
 */
package com.renlabex.families.android.utility.rx.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import rx.Completable;

public final class RxFirebaseRemoteConfig {

    public static Completable fetch(FirebaseRemoteConfig remoteConfig) {
        return Completable.create(new FetchOnSubscribe(remoteConfig));
    }

    private RxFirebaseRemoteConfig() {}
}
