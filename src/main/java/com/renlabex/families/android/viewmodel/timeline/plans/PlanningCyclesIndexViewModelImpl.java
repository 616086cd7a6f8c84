/*
 * Assembles the planning cycles tab around one index service, which the refresh view model and the
 * collection view model share, so both see the same loading state and data. The service and the
 * collection view model both receive visibleObservable, and the service's subscriptions end once
 * it emits. The child list is fixed, with the refresh view model first and the collection second.
 * onResume reloads only when the last explicit refresh is at least five minutes old, or when none
 * has happened.
 */
package com.renlabex.families.android.viewmodel.timeline.plans;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.common.CommonRefreshViewModel;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCyclesIndexService;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public final class PlanningCyclesIndexViewModelImpl extends BaseViewModelImpl
  implements PlanningCyclesIndexViewModel {

  private final PlanningCyclesIndexService planningCyclesIndexService;

  private final CommonRefreshViewModel refreshViewModel;
  private final PlanningCyclesIndexCollectionViewModel collectionViewModel;

  public PlanningCyclesIndexViewModelImpl(
    final Observable<Unit> visibleObservable) {
    planningCyclesIndexService =
      PlanningCyclesIndexService.createService(visibleObservable);
    refreshViewModel = new CommonRefreshViewModel.Counted(
      planningCyclesIndexService);
    collectionViewModel =
      new PlanningCyclesIndexCollectionViewModelImpl(
        planningCyclesIndexService, visibleObservable);
  }

  @Override public Observable<List<BaseViewModel>> childViewModelsObservable() {
    return Observable.just(Arrays.<BaseViewModel>asList(refreshViewModel, collectionViewModel));
  }

  @Override public PlanningCyclesIndexCollectionViewModel collectionViewModel() {
    return collectionViewModel;
  }

  @Override public CommonRefreshViewModel refreshViewModel() {
    return refreshViewModel;
  }

  @Override public CharSequence title(final Context context) {
    return context.getString(R.string.planning_cycles_index_title);
  }

  @Override public void onResume() {
    planningCyclesIndexService.refreshIfStale();
  }
}
