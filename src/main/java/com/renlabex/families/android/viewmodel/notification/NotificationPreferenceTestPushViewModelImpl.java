/*
 * Turns taps on the test-push row into at most one request at a time through the service.
 * workingRelay records whether a request is running; it is used both to drop extra taps and to
 * drive the enabled state. A success goes to successRelay and a failure to errorRelay.
 * toastMessageObservable turns either one into a localized message.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.HttpException;

import rx.Observable;

final class NotificationPreferenceTestPushViewModelImpl extends BaseViewModelImpl
    implements NotificationPreferenceTestPushViewModel {

  private final PublishRelay<Unit> tappedRelay = PublishRelay.create();
  private final PublishRelay<Unit> successRelay = PublishRelay.create();
  private final PublishRelay<Throwable> errorRelay = PublishRelay.create();
  private final BehaviorRelay<Boolean> workingRelay = BehaviorRelay.create(false);

  NotificationPreferenceTestPushViewModelImpl(@NonNull NotificationPreferencesService service,
      @NonNull Observable<Unit> doneSignal) {
    // Taps that arrive while workingRelay is true are filtered out, so a second tap during a
    // request does not restart it. take(1) ends each inner request after its first result.
    tappedRelay
        .filter(unit -> !workingRelay.getValue())
        .switchMap(unit -> service.sendTestPushNotificationObservable()
            .compose(RxUtils.trackActivity(workingRelay))
            .onErrorResumeNext(e -> {
              // The failure is handed to the toast stream, and an empty inner stream is returned
              // so that one failed request does not end the tap pipeline.
              errorRelay.call(e);
              return Observable.empty();
            })
            .take(1))
        .takeUntil(doneSignal)
        .subscribe(successRelay);
  }

  @NonNull @Override public Observable<Boolean> enabledObservable() {
    return workingRelay.map(RxUtils.invertBoolean());
  }

  @Override public void tapped() {
    tappedRelay.call(Unit.unit());
  }

  /**
   * Both sources are PublishRelays, so only results that occur while this stream is subscribed
   * become toasts. An HttpException formats its status code into the message, e.g. 503; any other
   * throwable gets the general text.
   */
  @Override public @NonNull Observable<? extends CharSequence> toastMessageObservable(Context context) {
    return Observable.merge(
        successRelay.map(unit -> context.getString(R.string.settings_notifications_test_push_success)),
        errorRelay.map(e -> e instanceof HttpException
            ? context.getString(R.string.settings_notifications_test_push_error_http, ((HttpException) e).code())
            : context.getString(R.string.settings_notifications_test_push_error_general)));
  }
}
