/*
 * Builds the activity stream screen from one service created here and shared by the refresh and
 * collection view models, so both see the same loading state and data. The given attach observable
 * goes to the service and, as the stop signal, to the collection, whose paging subscription ends
 * when it emits.
 */
package com.renlabex.families.android.viewmodel.activitystream;

import android.os.Bundle;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.activitystream.service.ActivityStreamService;
import com.renlabex.families.android.viewmodel.activitystream.service.ActivityStreamServiceImpl;
import com.renlabex.families.android.viewmodel.common.CommonRefreshViewModel;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public final class ActivityStreamViewModelImpl extends BaseViewModelImpl
    implements ActivityStreamViewModel {

  private final ActivityStreamService activityStreamService;
  private final ActivityStreamCollectionViewModel collectionViewModel;
  private final CommonRefreshViewModel refreshViewModel;

  public static ActivityStreamViewModelImpl with(
      Bundle savedInstanceState, Observable<Unit> attachObservable) {
    return new ActivityStreamViewModelImpl(attachObservable);
  }

  private ActivityStreamViewModelImpl(Observable<Unit> attachObservable) {
    this.activityStreamService = new ActivityStreamServiceImpl(attachObservable);
    this.refreshViewModel = new CommonRefreshViewModel.Counted(activityStreamService);
    this.collectionViewModel =
        new ActivityStreamCollectionViewModelImpl(activityStreamService, attachObservable);
  }
  @Override
  public ActivityStreamCollectionViewModel collectionViewModel() {
    return collectionViewModel;
  }

  @Override
  public CommonRefreshViewModel refreshViewModel() {
    return refreshViewModel;
  }

  @Override
  public Observable<List<BaseViewModel>> childViewModelsObservable() {
    // Fixed children, emitted once: the refresh view model, then the collection view model.
    return Observable.just(Arrays.asList(refreshViewModel, collectionViewModel));
  }

  @Override
  public void onResume() {
    // Called on each resume; refreshIfStale leaves to the service whether a refresh is due.
    activityStreamService.refreshIfStale();
  }
}
