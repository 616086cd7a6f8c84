/*
 * Top-level contract for the activity stream screen: it exposes the list and pull-to-refresh view
 * models, an onResume hook, and Provider and Subscriber interfaces for passing an observable of
 * this view model between components.
 */
package com.renlabex.families.android.viewmodel.activitystream;

import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.common.CommonRefreshViewModel;

import rx.Observable;

public interface ActivityStreamViewModel extends BaseViewModel {

  interface Provider {
    Observable<ActivityStreamViewModel> activityStreamViewModelObservable();
  }

  interface Subscriber {
    void onActivityStreamViewModelProvided(
        Observable<ActivityStreamViewModel> activityStreamViewModelObservable);
  }

  ActivityStreamCollectionViewModel collectionViewModel();
  CommonRefreshViewModel refreshViewModel();

  void onResume();
}
