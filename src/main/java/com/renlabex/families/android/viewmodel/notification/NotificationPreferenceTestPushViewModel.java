/*
 * Contract for the test-push row: the UI watches whether the row can be tapped, reports taps, and
 * shows the inherited toast messages.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.support.annotation.NonNull;

import com.renlabex.families.android.viewmodel.ToastMessageableViewModel;

import rx.Observable;

public interface NotificationPreferenceTestPushViewModel extends ToastMessageableViewModel {

  @NonNull Observable<Boolean> enabledObservable();

  void tapped();
}
