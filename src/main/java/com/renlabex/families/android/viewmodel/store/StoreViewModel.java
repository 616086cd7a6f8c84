/*
 * Describes the store screen's view model: a mixed list of row view models, back and finish
 * events, and back(). Provider supplies an Observable of it, and Subscriber receives one.
 */
package com.renlabex.families.android.viewmodel.store;

import android.support.annotation.NonNull;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface StoreViewModel extends BaseViewModel {

  @NonNull Observable<List<? extends BaseViewModel>> dataSetObservable();

  @NonNull Observable<Void> backTriggerObservable();

  @NonNull Observable<Void> finishObservable();

  void back();

  interface Provider {
    @NonNull Observable<StoreViewModel> storeViewModelObservable();
  }

  interface Subscriber {
    void onStoreViewModelProvided(@NonNull Observable<StoreViewModel> storeViewModel);
  }
}
