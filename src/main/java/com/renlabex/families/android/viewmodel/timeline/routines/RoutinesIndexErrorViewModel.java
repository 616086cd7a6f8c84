/*
 * Turns the service's current error into the text and image of an error row. Every error-dependent
 * stream derives from one shared error stream that emits only while an error is present and
 * replays the last one to new subscribers. The HTTP status code chooses the wording and the image,
 * and the action retries by refreshing.
 */
package com.renlabex.families.android.viewmodel.timeline.routines;

import android.content.Context;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.state.ErrorViewModel;
import com.renlabex.families.android.viewmodel.timeline.routines.service.RoutinesIndexService;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

final class RoutinesIndexErrorViewModel extends BaseViewModelImpl
    implements ErrorViewModel {

  private final RoutinesIndexService routinesIndexService;
  private final Observable<Throwable> errorObservable;

  RoutinesIndexErrorViewModel(RoutinesIndexService routinesIndexService) {
    this.routinesIndexService = routinesIndexService;

    // An empty Optional emits nothing rather than null, so subscribers keep the last error until a
    // new one arrives.
    errorObservable = this.routinesIndexService.errorObservable()
        .flatMap(optional -> optional.map(Observable::just).orElse(Observable.empty()))
        .compose(ReplayingShare.instance())
        .compose(RxUtils.shortcutObserveOnMain());
  }

  @Override public Observable<Optional<? extends CharSequence>> titleObservable(Context context) {
    return errorObservable
        .map(error -> {
          if (error != null) {
            // HTTP failures get a title formatted with their status code; any other throwable gets
            // the general title.
            if (error instanceof HttpException) {
              return context.getString(R.string.routines_index_error_title_http,
                  ((HttpException) error).code());
            } else {
              return context.getString(R.string.routines_index_error_title_general);
            }
          } else {
            return null;
          }
        })
        .distinctUntilChanged()
        .map(Optional::ofNullable);
  }

  @Override
  public Observable<Optional<? extends CharSequence>> descriptionObservable(Context context) {
    return errorObservable
        .map(error -> {
          if (error != null) {
            if (error instanceof HttpException) {
              int code = ((HttpException) error).code();
              // Codes of 500 and up use the server wording and 400 to 499 the client wording; a
              // code below 400 throws IllegalArgumentException, which ends this stream with an
              // error.
              if (code >= 500) {
                return context.getString(R.string.routines_index_error_description_http_5xx);
              } else if (code >= 400) {
                return context.getString(R.string.routines_index_error_description_http_4xx);
              } else {
                throw new IllegalArgumentException("Unexpected http code " + code);
              }
            } else {
              return context.getString(R.string.routines_index_error_description_general);
            }
          } else {
            return null;
          }
        })
        .distinctUntilChanged()
        .map(Optional::ofNullable);
  }

  @Override
  public Observable<Optional<? extends CharSequence>> actionObservable(Context context) {
    return Observable.just(Optional.of(context.getString(R.string.routines_index_error_action)));
  }

  @Override public Observable<Optional<Integer>> imageResObservable() {
    // Only an HttpException with code 500 or more selects the server image; every other throwable,
    // including a 4xx, selects the other image.
    return errorObservable.map(
        throwable -> throwable instanceof HttpException && ((HttpException) throwable).code() >= 500
            ? R.drawable.ic_moments_server_error : R.drawable.ic_community_error)
        .distinctUntilChanged()
        .map(Optional::of);
  }

  @Override public Observable<Boolean> isFullPageObservable() {
    // Full page only when the service reports zero items, so the same error row can either fill
    // the screen or sit above existing rows.
    return routinesIndexService.itemCountObservable()
        .map(itemCount -> itemCount == 0)
        .distinctUntilChanged()
        .compose(RxUtils.shortcutObserveOnMain());
  }

  @Override public void action() {
    routinesIndexService.refresh();
  }
}
