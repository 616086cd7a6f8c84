/*
 * Supplies a cell's view state stream, which defaults to a single Normal state.
 */
package com.renlabex.families.android.ui.cell

import io.reactivex.rxjava3.core.Observable

interface ViewStateViewModel {
  val viewStateObservable: Observable<ViewState>
    get() = Observable.just(ViewState.Normal)
}
