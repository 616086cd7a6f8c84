/*
 * Supplies the full-page error row for the notification settings list. errorObservable keeps only
 * the service's present errors and is shared with ReplayingShare, so each text and image stream
 * maps the latest error, including for late subscribers. Title, description and image are chosen
 * by exception type and HTTP status. The action asks the service to load again.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.state.ErrorViewModel;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

final class NotificationPreferencesLoadingErrorViewModel extends BaseViewModelImpl
    implements ErrorViewModel {

  private final NotificationPreferencesService preferencesService;
  private final Observable<Throwable> errorObservable;

  NotificationPreferencesLoadingErrorViewModel(@NonNull NotificationPreferencesService preferencesService) {
    this.preferencesService = preferencesService;
    // flatMap unwraps the Optional: a present error passes through, and an empty Optional emits
    // nothing.
    errorObservable = preferencesService
        .errorObservable()
        .flatMap(optionalError -> optionalError.map(Observable::just).orElse(Observable.empty()))
        .compose(ReplayingShare.instance());
  }

  @Override public @NonNull Observable<Optional<? extends CharSequence>> titleObservable(Context context) {
    return errorObservable
        .map(throwable -> {
          if (throwable == null) {
            return null;
          } else if (throwable instanceof HttpException) {
            return context.getString(
                R.string.notification_preferences_error_title_http,
                ((HttpException) throwable).code());
          } else {
            return context.getString(R.string.notification_preferences_error_title_general);
          }
        })
        .distinctUntilChanged()
        .map(Optional::ofNullable);
  }

  @Override public @NonNull Observable<Optional<? extends CharSequence>> descriptionObservable(Context context) {
    return errorObservable
        .map(throwable -> {
          if (throwable == null) {
            return null;
          } else if (throwable instanceof HttpException) {
            final int code = ((HttpException) throwable).code();
            // Codes of 500 and above pick the 5xx text, and codes from 400 to 499 pick the 4xx
            // text. Any lower code throws inside map, which reaches subscribers of this stream as
            // an error.
            if (code >= 500) {
              return context.getString(R.string.notification_preferences_error_description_http_5xx);
            } else if (code >= 400) {
              return context.getString(R.string.notification_preferences_error_description_http_4xx);
            } else {
              throw new IllegalArgumentException("Unexpected http code " + code);
            }
          } else {
            return context.getString(R.string.notification_preferences_error_description_general);
          }
        })
        .distinctUntilChanged()
        .map(Optional::ofNullable);
  }

  /**
   * The action label is a single constant string and is always present.
   */
  @Nullable @Override public Observable<Optional<? extends CharSequence>> actionObservable(Context context) {
    return Observable.just(Optional.of(context.getString(R.string.notification_preferences_error_action)));
  }

  @Override public @NonNull Observable<Optional<Integer>> imageResObservable() {
    return errorObservable
        .map(throwable -> {
          // Only HTTP errors with a code of 500 or more get the server image. Every other error,
          // including non-HTTP ones, gets the general image.
          if (throwable instanceof HttpException &&
                  ((HttpException) throwable).code() >= 500) {
            return R.drawable.ic_moments_server_error;
          } else {
            return R.drawable.ic_community_error;
          }
        })
        .distinctUntilChanged()
        .map(Optional::of);
  }

  @Override public Observable<Boolean> isFullPageObservable() {
    return Observable.just(true);
  }

  /**
   * The service drops this refresh while a load is already running.
   */
  @Override public void action() {
    preferencesService.refresh();
  }
}
