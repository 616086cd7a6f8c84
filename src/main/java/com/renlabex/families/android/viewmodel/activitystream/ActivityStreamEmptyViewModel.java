/*
 * Static content for the empty stream state: fixed title, description, action text and image from
 * resources, always full page. Its action asks the service to refresh, letting the user retry a
 * load that came back with no activities.
 */
package com.renlabex.families.android.viewmodel.activitystream;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.activitystream.service.ActivityStreamService;
import com.renlabex.families.android.viewmodel.state.EmptyViewModel;

import rx.Observable;

final class ActivityStreamEmptyViewModel extends BaseViewModelImpl
    implements EmptyViewModel {

  private final ActivityStreamService activityStreamService;

  ActivityStreamEmptyViewModel(final ActivityStreamService activityStreamService) {
    this.activityStreamService = activityStreamService;
  }

  @Override
  public Observable<Optional<? extends CharSequence>> titleObservable(Context context) {
    return Observable.just(Optional.of(context.getString(R.string.activity_stream_empty_title)));
  }

  @Override
  public Observable<Optional<? extends CharSequence>> descriptionObservable(Context context) {
    return Observable.just(Optional.of(context.getString(R.string.activity_stream_empty_description)));
  }

  @Override
  public Observable<Optional<? extends CharSequence>> actionObservable(Context context) {
    return Observable.just(Optional.of(context.getString(R.string.activity_stream_empty_action)));
  }

  @Override
  public Observable<Optional<Integer>> imageResObservable() {
    return Observable.just(Optional.of(R.drawable.ic_channels_empty));
  }

  @Override
  public Observable<Boolean> isFullPageObservable() {
    // The collection shows this row alone in place of an empty activity list.
    return Observable.just(true);
  }

  // region Input

  @Override
  public void action() {
    // Same call as the error row's action; both refresh the shared service.
    activityStreamService.refresh();
  }

  // endregion
}
