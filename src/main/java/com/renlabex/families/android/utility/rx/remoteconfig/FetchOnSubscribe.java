/*
 * Adapts a Firebase Remote Config fetch to an RxJava 1 Completable. Each subscription, made on the
 * UI thread, starts a new fetch task. The Completable completes when the task succeeds and signals
 * the task's exception as an error when it fails.
 */
package com.renlabex.families.android.utility.rx.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Completable;
import rx.CompletableSubscriber;

final class FetchOnSubscribe implements Completable.OnSubscribe {
    private final FirebaseRemoteConfig remoteConfig;

    FetchOnSubscribe(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override public void call(CompletableSubscriber subscriber) {
        Preconditions.checkUiThread();

        Task<Void> fetchTask = remoteConfig.fetch();

        fetchTask.addOnFailureListener(subscriber::onError);

        fetchTask.addOnSuccessListener(result -> subscriber.onCompleted());
    }
}
