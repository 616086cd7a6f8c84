/*
 * Gives a function with the same name as the class, so callers can build the view model from a
 * view state instead of a ready-made enabled stream.
 */
@file:JvmName("ChildShowDeleteChildViewModelKt")

package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.data.service.feature.child.show.ChildShowService
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import io.reactivex.rxjava3.core.Observable

/**
 * The button is enabled only while the view state is ViewState.Normal, and previews from the
 * service are delivered on the main thread.
 */
fun ChildShowDeleteChildViewModel(
    childShowService: ChildShowService,
    viewStateObservable: Observable<ViewState>,
    contextProvidingViewModel: ContextProvidingViewModel,
    routingProvider: RoutingViewModel
): ChildShowDeleteChildViewModel {
    return ChildShowDeleteChildViewModel(
        childShowService,
        childShowService.childPreviewObservable.observeOnMain(),
        viewStateObservable.map { it == ViewState.Normal },
        contextProvidingViewModel,
        routingProvider
    )
}
