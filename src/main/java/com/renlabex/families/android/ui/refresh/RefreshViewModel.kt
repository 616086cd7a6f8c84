/*
 * Contract for RefreshLayout: a stream of refreshing state and a way to start a refresh.
 */
package com.renlabex.families.android.ui.refresh

import io.reactivex.rxjava3.core.Observable

interface RefreshViewModel {
    val refreshingObservable: Observable<Boolean>
    fun refresh()
}
