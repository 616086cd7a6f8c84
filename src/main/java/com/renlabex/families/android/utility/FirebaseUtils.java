/*
 * Sets up the Firebase app, analytics and remote config at startup, then, once a session exists,
 * keeps the Crashlytics and Analytics user ids in step with the session's user and registers the
 * messaging token with Parse. onCreate must run before logEvent and onPostSessionCreate, because
 * both rely on the static analytics field it sets.
 */
package com.renlabex.families.android.utility;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.parse.fcm.ParseFCM;
import com.renlabex.families.android.account.Session;

/**
 * Utility methods for [firebase](https://firebase.google.com/docs/) features
 */
public final class FirebaseUtils {
    private static final String SHARED_PREFERENCE_NAME = ".utility.FirebaseUtils";

    private static FirebaseApp firebaseApp;
    private static FirebaseAnalytics analytics;

    private FirebaseUtils() {
    }

    static void onCreate(Context context) {
        firebaseApp = FirebaseApp.initializeApp(context);
        analytics = FirebaseAnalytics.getInstance(context);

        RemoteConfigUtils.onCreate(FirebaseRemoteConfig.getInstance());
    }

    static void onPostSessionCreate(Context context) {
        bindToSession();
    }

    static void logEvent(String name, Bundle params) {
        analytics.logEvent(name, params);
    }

    private static void bindToSession() {
        // distinctUntilChanged stops a re-emitted same user from resetting the id. A signed-out
        // (null) user is sent to Crashlytics as an empty id but to Analytics as null.
        Session.userObservable()
                .distinctUntilChanged()
                .subscribe(previewUser -> FirebaseCrashlytics.getInstance()
                        .setUserId(previewUser != null ? previewUser.userDescriptor().id() : ""));

        Session.userObservable()
                .distinctUntilChanged()
                .subscribe(previewUser -> analytics.setUserId(previewUser != null
                        ? previewUser.userDescriptor().id()
                        : null));

        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(task -> {
                    // A failed token fetch is dropped without retry or log.
                    if (task.isSuccessful()) {
                        ParseFCM.register(task.getResult());
                    }
                });
    }
}
