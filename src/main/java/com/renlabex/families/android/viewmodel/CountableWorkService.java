/*
 * Joins a work service and an item count in one interface. wrap returns an adapter that forwards
 * working state, errors and refresh to the given WorkService and returns the given count
 * observable unchanged.
 */
package com.renlabex.families.android.viewmodel;

import com.renlabex.families.android.utility.Optional;

import rx.Observable;

public interface CountableWorkService extends WorkService, CountableService {
  static CountableWorkService wrap(WorkService workService,
      Observable<Integer> itemCountObservable) {
    return new CountableWorkService() {
      @Override public Observable<Integer> itemCountObservable() {
        return itemCountObservable;
      }

      @Override public Observable<Boolean> workingObservable() {
        return workService.workingObservable();
      }

      @Override public Observable<Optional<Throwable>> errorObservable() {
        return workService.errorObservable();
      }

      @Override public void refresh() {
        workService.refresh();
      }
    };
  }
}
