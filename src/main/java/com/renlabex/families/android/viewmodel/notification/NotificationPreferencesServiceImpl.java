/*
 * Loads and saves notification preferences through the REST API and keeps the results in relays
 * that the view models observe. Loading starts at construction and again on each refresh call, but
 * is skipped while a load runs. Success goes to currentStateRelay and failure goes to errorRelay.
 * Saves keep one request per preference id, cancelling the earlier one, and report failures on
 * preferenceChangeErrorRelay. Network work runs on the io scheduler, and results arrive on the
 * Android main thread.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.support.annotation.NonNull;

import com.jakewharton.rxbinding.internal.Preconditions;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.NotificationPreferences;
import com.renlabex.families.android.model.request.notification.BooleanPreferenceRequest;
import com.renlabex.families.android.model.request.notification.SingleSelectPreferenceRequest;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class NotificationPreferencesServiceImpl implements NotificationPreferencesService {

  /**
   * Starts empty, so observers see "not loaded" until the first success. A failed load emits
   * nothing here, so the last loaded preferences stay.
   */
  private final BehaviorRelay<Optional<NotificationPreferences>> currentStateRelay = BehaviorRelay.create(Optional.empty());
  private final BehaviorRelay<Optional<Throwable>> errorRelay = BehaviorRelay.create(Optional.empty());
  /**
   * The refresh filter reads this synchronously to drop refreshes while a load is running.
   */
  private final BehaviorRelay<Boolean> workingRelay = BehaviorRelay.create(false);
  private final PublishRelay<Throwable> preferenceChangeErrorRelay = PublishRelay.create();
  private final PublishRelay<Unit> refreshRelay = PublishRelay.create();
  // Map of all in-flight preference changes, mapping preference ID to service request. Used to
  // cancel older in-flight preference changes for requests that change a given preference multiple
  // times in rapid succession.
  private final Map<String, Subscription> inFlightPreferenceChanges = new HashMap<>();

  public NotificationPreferencesServiceImpl(@NonNull Observable<Unit> doneSignal) {
    // startWith runs the first load at construction, without a refresh call. A refresh that comes
    // in while working is dropped, not queued. Clearing the error before each attempt lets the
    // list switch from its error row back to loading. take(1) keeps one response per attempt.
    refreshRelay
        .startWith(Unit.unit())
        .filter(unit -> !workingRelay.getValue())
        .doOnNext(unit -> errorRelay.call(Optional.empty()))
        .switchMap(unit -> RestUtils.api().getUsers()
            .notificationPreferences("families_android")
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map(response -> Optional.of(response.preferences))
            .compose(RxUtils.trackActivity(workingRelay))
            .onErrorResumeNext(throwable -> {
              // The failure becomes the current error, and the inner stream ends empty, so the
              // refresh pipeline stays alive for the next attempt.
              errorRelay.call(Optional.ofNullable(throwable));
              return Observable.empty();
            })
            .take(1))
        .takeUntil(doneSignal)
        .subscribe(currentStateRelay);
  }

  @NonNull @Override public Observable<Optional<NotificationPreferences>> currentStateObservable() {
    return currentStateRelay;
  }

  @NonNull @Override public Observable<Optional<Throwable>> errorObservable() {
    return errorRelay;
  }

  @NonNull @Override public Observable<Boolean> workingObservable() {
    return workingRelay;
  }

  @NonNull @Override public Observable<Throwable> preferenceChangeErrorObservable() {
    return preferenceChangeErrorRelay;
  }

  @NonNull @Override public Observable<Unit> sendTestPushNotificationObservable() {
    // The response body is mapped to Unit, so callers learn only that the request succeeded.
    return RestUtils.api().getUsers()
        .testPush()
        .map(v -> Unit.unit())
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override public void setPreference(@NonNull String preferenceId, boolean value) {
    setPreference(preferenceId, new BooleanPreferenceRequest(value));
  }

  @Override public void setPreference(@NonNull String preferenceId, String optionId) {
    setPreference(preferenceId, new SingleSelectPreferenceRequest(optionId));
  }

  /**
   * checkUiThread throws off the main thread, which keeps every access to the plain HashMap on one
   * thread. Example: toggling a switch on, off and on in quick succession leaves only the last
   * request subscribed, so only its failure is reported.
   */
  private void setPreference(@NonNull String preferenceId, @NonNull Object request) {
    Preconditions.checkUiThread();

    // Cancel in-flight preference change for this preference if it exists.
    RxUtils.unsubscribeIfNonNull(inFlightPreferenceChanges.get(preferenceId));
    // Successes are ignored. Failures go to preferenceChangeErrorRelay, and the view model's value
    // is left as the user set it.
    inFlightPreferenceChanges.put(preferenceId,
        RestUtils.api().getUsers()
            .updateNotificationPreference(preferenceId, request)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(v -> {
                       }, preferenceChangeErrorRelay));
  }

  @Override public void refresh() {
    refreshRelay.call(Unit.unit());
  }
}
