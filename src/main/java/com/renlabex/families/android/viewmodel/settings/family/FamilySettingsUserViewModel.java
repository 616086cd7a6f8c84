/*
 * Contract for one family member's row: its name, avatar and subtitle streams, and an overflow
 * menu that the view first builds with setupMenu and then dispatches taps to through
 * triggerMenuItem.
 */
package com.renlabex.families.android.viewmodel.settings.family;

import android.content.Context;
import android.view.Menu;

import androidx.annotation.IdRes;

import rx.Observable;
import rx.Subscription;

public interface FamilySettingsUserViewModel {
    Observable<? extends CharSequence> nameObservable();

    Observable<? extends CharSequence> subtitleObservable(Context context);

    Observable<Boolean> subtitleVisibleObservable();

    Observable<Boolean> menuVisibleObservable();

    Observable<String> avatarUrlObservable();

    void setupMenu(Context context, Menu menu);

    /**
     * The returned Subscription lets the caller cancel a dialog request that has not yet fired.
     */
    Subscription triggerMenuItem(@IdRes int id);
}
