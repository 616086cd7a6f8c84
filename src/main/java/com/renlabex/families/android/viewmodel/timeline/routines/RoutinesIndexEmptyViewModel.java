/*
 * Supplies the full-page empty-state content for the routines list: a fixed title, description,
 * action label and image, read from resources. Its action asks the service to refresh, which is
 * the only use it makes of the service it holds.
 */
package com.renlabex.families.android.viewmodel.timeline.routines;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.state.EmptyViewModel;
import com.renlabex.families.android.viewmodel.timeline.routines.service.RoutinesIndexService;

import rx.Observable;

final class RoutinesIndexEmptyViewModel extends BaseViewModelImpl implements EmptyViewModel {

  private final RoutinesIndexService routinesIndexService;

  RoutinesIndexEmptyViewModel(RoutinesIndexService routinesIndexService) {
    this.routinesIndexService = routinesIndexService;
  }

  @Override public Observable<Optional<? extends CharSequence>> titleObservable(Context context) {
    // Each observable emits a single value and completes, since this content never changes.
    return Observable.just(Optional.of(context.getString(R.string.routines_index_empty_title)));
  }

  @Override
  public Observable<Optional<? extends CharSequence>> descriptionObservable(Context context) {
    return Observable.just(
        Optional.of(context.getString(R.string.routines_index_empty_description)));
  }

  @Override
  public Observable<Optional<? extends CharSequence>> actionObservable(Context context) {
    return Observable.just(Optional.of(context.getString(R.string.routines_index_empty_action)));
  }

  @Override public Observable<Optional<Integer>> imageResObservable() {
    return Observable.just(Optional.of(R.drawable.ic_channels_empty));
  }

  @Override public Observable<Boolean> isFullPageObservable() {
    // Always full page; in this list the empty row appears only when there are no other rows.
    return Observable.just(true);
  }

  @Override public void action() {
    // The action only forwards to refresh; this view model keeps no state of its own.
    routinesIndexService.refresh();
  }
}
