/*
 * Contract between the notification settings view models and the server. It offers a stream of the
 * loaded preferences, a stream of save failures, a test-push request, and two setters that save a
 * boolean or a selected option under a preference id. Error, working and refresh come from
 * WorkService.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.support.annotation.NonNull;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.NotificationPreferences;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.WorkService;

import rx.Observable;

interface NotificationPreferencesService extends WorkService {

  @NonNull Observable<Optional<NotificationPreferences>> currentStateObservable();

  @NonNull Observable<Throwable> preferenceChangeErrorObservable();

  @NonNull Observable<Unit> sendTestPushNotificationObservable();

  void setPreference(@NonNull String preferenceId, boolean value);

  void setPreference(@NonNull String preferenceId, String optionId);
}
