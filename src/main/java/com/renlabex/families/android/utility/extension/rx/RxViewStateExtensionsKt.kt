/*
 * Turns a service's working flag, optional error and item count into one stream of ViewState for a
 * list screen. getViewStateObservable combines these three inputs and passes the result to
 * debounceState. debounceState drops repeated states, delays Empty by 300 ms and delivers on the
 * main thread.
 */
package com.renlabex.families.android.utility.extension.rx

import com.jakewharton.rx3.replayingShare
import com.renlabex.families.android.data.service.CountableService
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.data.service.WorkService
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3
import java.util.concurrent.TimeUnit

internal fun <T> T.getViewStateObservable(): Observable<ViewState> where T : WorkService, T : CountableService {
  val workingObservable: Observable<Boolean> = this.workingObservable
  val errorObservable: Observable<Optional<DataError>> = this.errorObservable

  // Only the switch between zero and non-zero items matters, so counts of 3 and then 5 give a
  // single false.
  val itemCountObservable: Observable<Boolean> = this.itemCountObservable.map {
    it == 0
  }.distinctUntilChanged()

  // combineLatest emits only after all three inputs have emitted. A non-empty list is always
  // Normal; an empty one shows Loading before Error.
  return Observable.combineLatest(
    workingObservable,
    errorObservable,
    itemCountObservable,
    Function3<Boolean, Optional<DataError>, Boolean, ViewState> { working: Boolean, error: Optional<DataError>, empty ->
      if (empty) when {
        working -> ViewState.Loading
        error.isPresent -> ViewState.Error
        else -> ViewState.Empty
      }
      else ViewState.Normal
    }
  ).replayingShare().debounceState(setOf(ViewState.Empty))
}

internal fun Observable<ViewState>.debounceState(
  statesToDebounce: Set<ViewState> = setOf(ViewState.Empty)
): Observable<ViewState> {
  return this.distinctUntilChanged()
    .switchMap {
      if (statesToDebounce.contains(it)) Observable.just(it).delay(
        300,
        TimeUnit.MILLISECONDS,
        AndroidSchedulers.mainThread()
      )
      else Observable.just(it)
    }
    .observeOnMain()
}
