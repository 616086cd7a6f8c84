/*
 * Stores onboarding flags as bits packed into one int in private shared preferences and notifies
 * observers after each change. Every read goes to preferences, and the subject carries no value,
 * only a signal to read again.
 */
package com.renlabex.families.android.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlabex.families.android.FamiliesApp;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class Onboard {
    public static final int ONBOARD_ALL = ~0;
    public static final int ONBOARD_EDUCATION = 1 << 0;

    private static final String SHARED_PREFERENCES_NAME = ".account.Onboard";
    private static final String SHARED_PREFERENCES_PACKED_ONBOARD_0 = "packed_onboard_0";

    public @interface OnboardFlag {}

    private static final PublishSubject<Void> onboardFlagsDidChangeSubject = PublishSubject.create();

    private Onboard() {}

    public static boolean hasOnboardFlag(@OnboardFlag int flag) {
        // True when any bit of flag is set, so ONBOARD_ALL asks whether any flag remains. With
        // nothing saved, the stored value is 0 and every test is false.
        return (flags0() & flag) != 0;
    }

    public static Observable<Boolean> hasOnboardFlagObservable(@OnboardFlag int flag) {
        // Emits the current answer at subscription, then again after each change signal, even when
        // the answer has not changed.
        return onboardFlagsDidChangeSubject.startWith((Void)null).map(ignored -> hasOnboardFlag(flag));
    }

    public static void clearOnboardingFlag(@OnboardFlag int flag) {
        // Clears only the given bits; for example, a stored 1 with ONBOARD_EDUCATION gives 0. When
        // none of those bits were set, nothing is written or signalled.
        if (hasOnboardFlag(flag)) {
            int flags0 = flags0() & ~flag;
            sharedPreferences().edit().putInt(SHARED_PREFERENCES_PACKED_ONBOARD_0, flags0).apply();
            onboardFlagsDidChangeSubject.onNext(null);
        }
    }

    /*package*/ static void setNeedsOnboarding() {
        // Replaces the whole packed value with 1, so afterwards only ONBOARD_EDUCATION is set.
        sharedPreferences().edit().putInt(SHARED_PREFERENCES_PACKED_ONBOARD_0, 1).apply();
        onboardFlagsDidChangeSubject.onNext(null);
    }

    private static SharedPreferences sharedPreferences() {
        return FamiliesApp.getApp().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static int flags0() {
        return sharedPreferences().getInt(SHARED_PREFERENCES_PACKED_ONBOARD_0, 0);
    }
}
