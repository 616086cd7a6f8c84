package com.renlabex.families.android.utility;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlabex.families.android.utility.rx.remoteconfig.RxFirebaseRemoteConfig;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * Remote config values for the older code. onCreate fetches and activates the config; every
 * activation is emitted to the observables below.
 */
public final class RemoteConfigUtils {

    /** Null until the first config has been activated. */
    private static final BehaviorSubject<FirebaseRemoteConfig> UPDATED_REMOTE_CONFIG =
        BehaviorSubject.create((FirebaseRemoteConfig) null);

    @Nullable private static FirebaseRemoteConfig remoteConfig;

    private RemoteConfigUtils() {
        // No instances.
    }

    static void onCreate(@NonNull FirebaseRemoteConfig config) {
        remoteConfig = config;
        RxFirebaseRemoteConfig.fetch(config)
            .subscribe(() -> config.activate().addOnCompleteListener(task -> UPDATED_REMOTE_CONFIG.onNext(config)),
                throwable -> Timber.w(throwable, "Remote config fetch failed"));
    }

    /** Emits the config after each activation, starting with null until there is one. */
    @NonNull
    public static Observable<FirebaseRemoteConfig> getUpdatedRemoteConfigObservable() {
        return UPDATED_REMOTE_CONFIG.asObservable();
    }

    @NonNull
    public static String getString(@NonNull String key) {
        return remoteConfig == null ? "" : remoteConfig.getValue(key).asString();
    }

    public static boolean getBoolean(@NonNull String key) {
        return remoteConfig != null && remoteConfig.getValue(key).asBoolean();
    }

    public static long getLong(@NonNull String key) {
        return remoteConfig == null ? 0L : remoteConfig.getValue(key).asLong();
    }

    /** The value now and after each later activation. */
    @NonNull
    public static Observable<String> getStringObservable(@NonNull String key) {
        return updatedRemoteConfigObservable().map(config -> config.getValue(key).asString());
    }

    @NonNull
    public static Observable<Boolean> getBooleanObservable(@NonNull String key) {
        return updatedRemoteConfigObservable().map(config -> config.getValue(key).asBoolean());
    }

    private static Observable<FirebaseRemoteConfig> updatedRemoteConfigObservable() {
        return UPDATED_REMOTE_CONFIG.filter(config -> config != null);
    }
}
