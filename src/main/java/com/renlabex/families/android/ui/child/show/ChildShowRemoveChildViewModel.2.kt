package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.data.service.feature.child.show.ChildShowService
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.utility.extension.rx.observeOnMain

import io.reactivex.rxjava3.core.Observable

/**
 * Adapts the service for the cell: the child preview is delivered on the main thread, and the view
 * state becomes a flag that is true only for ViewState.Normal.
 */
fun ChildShowRemoveChildViewModel(childShowService: ChildShowService, viewStateObservable: Observable<ViewState>,
                                  contextProvidingViewModel: ContextProvidingViewModel,
                                  routingProvider: RoutingViewModel) =
        ChildShowRemoveChildViewModel(childShowService, childShowService.childPreviewObservable.observeOnMain(),
                viewStateObservable.map { it == ViewState.Normal }, contextProvidingViewModel, routingProvider)
