/*
 * Derives enabled flags: ViewStateViewModel implementers map their state, others stay enabled.
 */
package com.renlabex.families.android.ui.cell

import io.reactivex.rxjava3.core.Observable

interface EnabledViewModel {
    val enabledObservable: Observable<Boolean>
        get() = this.let {
            if (it is ViewStateViewModel) {
                it.viewStateObservable.map { state ->
                    when (state) {
                        // Disabled and Loading both give false, so with distinctUntilChanged,
                        // Disabled then Loading emits false once.
                        ViewState.Disabled, ViewState.Loading -> false
                        else -> true
                    }
                }.distinctUntilChanged()
            } else {
                Observable.just(true)
            }
        }
}
