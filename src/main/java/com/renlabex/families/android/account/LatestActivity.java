/*
 * Keeps two sets of latest-activity dates in memory and in private shared preferences: local dates
 * per area (moments, education activity, channels) set by the app, and a whole record from the
 * server. Each set is held in a BehaviorSubject seeded with null, and the public observables drop
 * nulls and deliver on the main thread. Session.inject calls onCreate to restore saved values and
 * to reset them when the selected children change, and it runs onDestroy when the session ends to
 * wipe preferences and both subjects. The writers are static synchronized, so each
 * read-modify-write of a subject and its preferences happens under the class lock.
 */
package com.renlabex.families.android.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class LatestActivity {
    /**
     * Keys for setLatestActivityLocal; each one selects one field of the local record and one
     * preferences key.
     */
    public static final int LATEST_ACTIVITY_MOMENTS = 0;
    public static final int LATEST_ACTIVITY_EDUCATION_ACTIVITY = 1;
    public static final int LATEST_ACTIVITY_CHANNELS = 2;

    /**
     * Marks int parameters that must be one of the LATEST_ACTIVITY_ constants; it is kept only in
     * source, so nothing checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Key {}

    private static final String SHARED_PREFERENCES_NAME = ".account.LatestActivity";
    private static final String SHARED_PREFERENCES_LOCAL_MOMENTS_KEY = "latest_activity_local_moments";
    private static final String SHARED_PREFERENCES_LOCAL_EDUCATION_ACTIVITY_KEY = "latest_activity_local_education_activity";
    private static final String SHARED_PREFERENCES_LOCAL_CHANNELS_KEY = "latest_activity_local_channels";
    private static final String SHARED_PREFERENCES_SERVER_KEY = "latest_activity_server";

    /**
     * Seeded with null so getValue returns null until a record exists, and subscribers see nothing
     * until then because the observables filter nulls.
     */
    private static final BehaviorSubject<com.renlabex.families.android.model.entity.LatestActivity> latestActivityLocalSubject = BehaviorSubject.create((com.renlabex.families.android.model.entity.LatestActivity) null);
    private static final BehaviorSubject<com.renlabex.families.android.model.entity.LatestActivity> latestActivityServerSubject = BehaviorSubject.create((com.renlabex.families.android.model.entity.LatestActivity) null);

    private LatestActivity() {
    }

    public static Observable<com.renlabex.families.android.model.entity.LatestActivity> latestActivityLocalObservable() {
        return latestActivityLocalSubject.filter(RxUtils.nonNull()).compose(RxUtils.shortcutObserveOnMain());
    }

    public static Observable<com.renlabex.families.android.model.entity.LatestActivity> latestActivityServerObservable() {
        return latestActivityServerSubject.filter(RxUtils.nonNull()).compose(RxUtils.shortcutObserveOnMain());
    }

    public static synchronized void setLatestActivityLocal(@Key int key, Date date) {
        // Copies the three dates of the current record into a fresh builder, then overwrites just
        // one of them. For example, current {moments=A, education=B, channels=C} with key
        // LATEST_ACTIVITY_CHANNELS and date D yields {A, B, D}. With no current record, the other
        // two dates stay unset.
        com.renlabex.families.android.model.entity.LatestActivity latestActivity = latestActivityLocalSubject.getValue();
        com.renlabex.families.android.model.entity.LatestActivity.Builder latestActivityBuilder =
                latestActivity != null ?
                        com.renlabex.families.android.model.entity.LatestActivity.builder()
                                .setMoments(latestActivity.moments())
                                .setEducationActivity(latestActivity.educationActivity())
                                .setChannels(latestActivity.channels())
                        : com.renlabex.families.android.model.entity.LatestActivity.builder();

        String sharedPreferencesKey;
        switch (key) {
            case LATEST_ACTIVITY_MOMENTS:
                sharedPreferencesKey = SHARED_PREFERENCES_LOCAL_MOMENTS_KEY;
                latestActivityBuilder.setMoments(date);
                break;
            case LATEST_ACTIVITY_EDUCATION_ACTIVITY:
                sharedPreferencesKey = SHARED_PREFERENCES_LOCAL_EDUCATION_ACTIVITY_KEY;
                latestActivityBuilder.setEducationActivity(date);
                break;
            case LATEST_ACTIVITY_CHANNELS:
                sharedPreferencesKey = SHARED_PREFERENCES_LOCAL_CHANNELS_KEY;
                latestActivityBuilder.setChannels(date);
                break;
            // Any other int throws before the subject or the preferences change.
            default:
                throw new IllegalArgumentException("Unknown key == " + key);
        }

        latestActivityLocalSubject.onNext(latestActivityBuilder.build());
        // Only the changed date is saved, each under its own key. A null date stores null, which
        // shared preferences treat as removing the key, so onCreate later reads that date as
        // absent.
        sharedPreferences().edit().putString(sharedPreferencesKey, date != null ? JsonUtils.toJson(date) : null).apply();
    }

    public static synchronized void setLatestActivityServer(com.renlabex.families.android.model.entity.LatestActivity latestActivity) {
        latestActivityServerSubject.onNext(latestActivity);
        // Unlike the local dates, the whole server record is stored as one JSON string.
        sharedPreferences().edit().putString(SHARED_PREFERENCES_SERVER_KEY, JsonUtils.toJson(latestActivity)).apply();
    }

    /*package*/ static void onCreate() {
        SharedPreferences sharedPreferences = sharedPreferences();
        String moments = sharedPreferences.getString(SHARED_PREFERENCES_LOCAL_MOMENTS_KEY, null);
        String educationActivity = sharedPreferences.getString(SHARED_PREFERENCES_LOCAL_EDUCATION_ACTIVITY_KEY, null);
        String channels = sharedPreferences.getString(SHARED_PREFERENCES_LOCAL_CHANNELS_KEY, null);
        String server = sharedPreferences.getString(SHARED_PREFERENCES_SERVER_KEY, null);

        // The local subject is fed only when at least one date was saved; with nothing stored it
        // stays null and observers get nothing.
        if (moments != null || educationActivity != null || channels != null) {
            latestActivityLocalSubject.onNext(com.renlabex.families.android.model.entity.LatestActivity.builder()
                    .setMoments(moments != null ? JsonUtils.fromJson(moments, Date.class) : null)
                    .setEducationActivity(educationActivity != null ? JsonUtils.fromJson(educationActivity, Date.class) : null)
                    .setChannels(channels != null ? JsonUtils.fromJson(channels, Date.class) : null)
                    .build());
        }

        if (server != null) {
            latestActivityServerSubject.onNext(JsonUtils.fromJson(server, com.renlabex.families.android.model.entity.LatestActivity.class));
        }

        // On each session start, this watches the selected children and resets the dates when that
        // selection changes; switchMap drops the watch left from an earlier session. skip(1)
        // ignores the first list of each session, so only a later change triggers the reset.
        Session.hasSessionObservable().filter(hasSession -> hasSession).switchMap(ignored -> Session.currentChildrenObservable().distinctUntilChanged((children, newChildren) -> {
            // Two lists count as unchanged when they have the same size and every new id appears
            // among the old ids. So [a, b] followed by [b, a] is no change, while [a, b] followed
            // by [a, c] triggers the reset.
            if (children.size() != newChildren.size()) {
                return false;
            }

            return Sequence.of(children).map(Child::id).containsAll(Sequence.of(newChildren).map(Child::id));
        }).skip(1)).subscribe(ignored -> {
            // Takes the same lock as the static synchronized setters, so the two local resets and
            // the server rewrite are applied together with no other writer in between.
            synchronized (LatestActivity.class) {
                // The moments and education dates are cleared; the channels date is kept.
                LatestActivity.setLatestActivityLocal(LatestActivity.LATEST_ACTIVITY_MOMENTS, null);
                LatestActivity.setLatestActivityLocal(LatestActivity.LATEST_ACTIVITY_EDUCATION_ACTIVITY, null);

                com.renlabex.families.android.model.entity.LatestActivity serverState = latestActivityServerSubject.getValue();
                if (serverState != null) {
                    // The server record is rebuilt with only its channels date, and all its other
                    // fields are dropped.
                    setLatestActivityServer(com.renlabex.families.android.model.entity.LatestActivity.builder()
                            .setChannels(serverState.channels())
                            .build());
                }
            }
        });
    }

    /*package*/ static void onDestroy() {
        // Removes all four keys, then pushes null so getValue starts fresh. Existing subscribers
        // get no emission, because nulls are filtered.
        sharedPreferences().edit()
                .remove(LatestActivity.SHARED_PREFERENCES_LOCAL_MOMENTS_KEY)
                .remove(LatestActivity.SHARED_PREFERENCES_LOCAL_EDUCATION_ACTIVITY_KEY)
                .remove(LatestActivity.SHARED_PREFERENCES_LOCAL_CHANNELS_KEY)
                .remove(LatestActivity.SHARED_PREFERENCES_SERVER_KEY)
                .apply();

        latestActivityLocalSubject.onNext(null);
        latestActivityServerSubject.onNext(null);
    }

    private static SharedPreferences sharedPreferences() {
        // Looked up on each call through the application object, so it relies on
        // FamiliesApp.getApp() being set.
        return FamiliesApp.getApp().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
