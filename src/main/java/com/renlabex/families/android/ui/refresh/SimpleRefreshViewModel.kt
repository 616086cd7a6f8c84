/*
 * Adapts a WorkService to RefreshViewModel by forwarding refresh calls and exposing its working
 * state as the refreshing stream. That state is delivered on the main thread, so RefreshLayout can
 * set isRefreshing directly from it.
 */
package com.renlabex.families.android.ui.refresh

import com.renlabex.families.android.data.service.WorkService
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import io.reactivex.rxjava3.core.Observable

class SimpleRefreshViewModel(
    private val workService: WorkService
) : RefreshViewModel {
    override val refreshingObservable: Observable<Boolean> = workService.workingObservable.observeOnMain()

    override fun refresh() {
        workService.refresh()
    }

}
