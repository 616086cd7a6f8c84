/*
 * Drives the footer row below the list from the service's next-page state: a numeric state, an
 * error title, and a retry that requests the next page again.
 */
package com.renlabex.families.android.viewmodel.timeline.routines;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.common.CommonNextPageFooterViewModel;
import com.renlabex.families.android.viewmodel.timeline.routines.service.RoutinesIndexService;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

final class RoutinesIndexNextPageFooterViewModel extends BaseViewModelImpl
    implements CommonNextPageFooterViewModel {

  private final RoutinesIndexService routinesIndexService;

  RoutinesIndexNextPageFooterViewModel(RoutinesIndexService routinesIndexService) {
    this.routinesIndexService = routinesIndexService;
  }

  @Override public Observable<Integer> stateObservable() {
    // Returns 2 when a next-page error is present whatever hasNextPage says, else 1 when more
    // pages exist, else 0; it emits on each change of either input once both have emitted.
    return Observable.combineLatest(routinesIndexService.nextPageErrorObservable(),
        routinesIndexService.hasNextPageObservable(), (optional, hasNextPage) -> {
          if (optional.isPresent()) {
            return 2;
          } else if (hasNextPage) {
            return 1;
          } else {
            return 0;
          }
        }).compose(RxUtils.shortcutObserveOnMain());
  }

  @Override
  public Observable<Optional<? extends CharSequence>> errorTitleObservable(Context context) {
    // HTTP errors get a title with their status code, other errors the general title, and no error
    // an empty Optional; distinctUntilChanged drops repeats of an equal title.
    return routinesIndexService.nextPageErrorObservable().map(throwableOptional -> {
      if (throwableOptional.isPresent()) {
        if (throwableOptional.get() instanceof HttpException) {
          return Optional.<CharSequence>of(context.getString(R.string.channel_next_error_title_http,
              ((HttpException) throwableOptional.get()).code()));
        } else {
          return Optional.<CharSequence>of(
              context.getString(R.string.channel_next_error_title_general));
        }
      } else {
        return Optional.<CharSequence>empty();
      }
    }).distinctUntilChanged().compose(RxUtils.shortcutObserveOnMain());
  }

  @Override public void errorAction() {
    // The retry simply requests the next page again.
    routinesIndexService.requestNextPage();
  }
}
