/*
 * Describes the current load error of the stream. The service's optional error is unwrapped so
 * that only present errors are replayed, and each output maps the latest one: HTTP failures get a
 * title with the status code and a description and image chosen by code range, other throwables
 * get general text. The row spans the full page only while the service reports zero items, and its
 * action refreshes.
 */
package com.renlabex.families.android.viewmodel.activitystream;

import android.content.Context;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.activitystream.service.ActivityStreamService;
import com.renlabex.families.android.viewmodel.state.ErrorViewModel;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

final class ActivityStreamErrorViewModel extends BaseViewModelImpl
    implements ErrorViewModel {

  private final Observable<Throwable> errorObservable;

  private final ActivityStreamService activityStreamService;

  ActivityStreamErrorViewModel(final ActivityStreamService activityStreamService) {
    this.activityStreamService = activityStreamService;
    // Absent errors are dropped rather than mapped, so the outputs keep the last present error
    // until a new one arrives.
    this.errorObservable = activityStreamService.errorObservable()
        .flatMap(error -> error
            .map(Observable::just)
            .orElse(Observable.empty()))
        .compose(ReplayingShare.instance())
        .compose(RxUtils.shortcutObserveOnMain());
  }

  @Override
  public Observable<Optional<? extends CharSequence>> titleObservable(Context context) {
    return errorObservable
        .map(throwable -> {
          if (throwable != null) {
            if (throwable instanceof HttpException) {
              return context.getString(
                  R.string.activity_stream_error_title_http,
                  ((HttpException) throwable).code());
            } else {
              return context.getString(R.string.activity_stream_error_title_general);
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
        .map(throwable -> {
          if (throwable != null) {
            if (throwable instanceof HttpException) {
              final int code = ((HttpException) throwable).code();
              // Example: 503 gives the 5xx text and 404 the 4xx text; a code below 400 throws
              // IllegalArgumentException inside the map, which ends this stream with an error.
              if (code >= 500) {
                return context.getString(R.string.activity_stream_error_description_http_5xx);
              } else if (code >= 400) {
                return context.getString(R.string.activity_stream_error_description_http_4xx);
              } else {
                throw new IllegalArgumentException("Unexpected http code " + code);
              }
            } else {
              return context.getString(R.string.activity_stream_error_description_general);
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
    return Observable.just(Optional.of(context.getString(R.string.activity_stream_error_action)));
  }

  @Override
  public Observable<Optional<Integer>> imageResObservable() {
    return errorObservable
        .map(throwable -> {
          // Only HTTP codes of 500 and above get the server error image; 4xx and non-HTTP errors
          // share the other one.
          if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() >= 500) {
              return R.drawable.ic_moments_server_error;
            }
          }
          return R.drawable.ic_community_error;
        })
        .distinctUntilChanged()
        .map(Optional::of);
  }

  @Override
  public Observable<Boolean> isFullPageObservable() {
    // Full page while the service holds no items, where the collection shows the error row alone;
    // with content it sits as a row above the list.
    return activityStreamService.itemCountObservable()
        .map(itemCount -> itemCount == 0)
        .distinctUntilChanged()
        .compose(RxUtils.shortcutObserveOnMain());
  }

  // region Input

  @Override
  public void action() {
    // Same refresh as the empty row's action.
    activityStreamService.refresh();
  }

  // endregion
}
