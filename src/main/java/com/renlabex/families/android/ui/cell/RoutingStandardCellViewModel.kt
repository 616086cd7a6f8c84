/*
 * Gives a standard cell view model in which each stream defaults to one fixed value: empty title,
 * subtitle, avatar and accessory, a single-line layout and the Normal state. Callers pass only
 * what differs, plus the required routing provider, and a tap runs the supplied lambda.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.ui.ChildRoutingViewModel
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

/**
 * uniqueId defaults to a fresh random UUID, so instances built with defaults get distinct ids.
 */
open class RoutingStandardCellViewModel(override val uniqueId: Any = UUID.randomUUID(),
                                   override val titleObservable: Observable<Optional<out CharSequence>> = Observable.just(Optional.empty()),
                                   override val subtitleObservable: Observable<Optional<out CharSequence>> = Observable.just(Optional.empty()),
                                   override val avatarImageObservable: Observable<Optional<ImageSource>> = Observable.just(Optional.empty()),
                                   override val listItemTypeObservable: Observable<ListItemType> = Observable.just(ListItemType.SingleLine),
                                   override val viewStateObservable: Observable<ViewState> = Observable.just(ViewState.Normal),
                                   override val endAccessoryViewModelObservable: Observable<Optional<StandardAccessoryViewModel>> = Observable.just(Optional.empty()),
                                   override val routingProvider: RoutingViewModel,
                                   private val tapped: () -> Unit = {}) : StandardCellViewModel, ChildRoutingViewModel {
    // invoke() is called explicitly because a bare tapped() would resolve to this method and
    // recurse; the default lambda does nothing.
    override fun tapped() {
        tapped.invoke()
    }
}
