/*
 * Builds cell view models from fixed values. Each factory wraps every argument in a single-item
 * Observable and turns the nullable title, subtitle, image and accessory into Optionals, so absent
 * values still emit. Both factories default the unique id to a fresh random UUID, so two calls
 * with identical content get different ids unless one is passed.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.utility.extension.toOptional

import io.reactivex.rxjava3.core.Observable

import java.util.UUID

/**
 * Observable.just gives the same item to each subscriber, so the values never change; showing
 * different content needs a new view model.
 */
fun SimpleStandardCellViewModel(
    uniqueId: Any = UUID.randomUUID(),
    title: CharSequence? = null,
    subtitle: CharSequence? = null,
    avatarImage: ImageSource? = null,
    listItemType: ListItemType = ListItemType.SingleLine,
    viewState: ViewState = ViewState.Normal,
    endAccessory: StandardAccessoryViewModel? = null,
    tapped: (() -> Unit) = { Unit }
): SimpleStandardCellViewModel {
    return SimpleStandardCellViewModel(
        uniqueId = uniqueId,
        titleObservable = Observable.just(title.toOptional()),
        subtitleObservable = Observable.just(subtitle.toOptional()),
        avatarImageObservable = Observable.just(avatarImage.toOptional()),
        listItemTypeObservable = Observable.just(listItemType),
        viewStateObservable = Observable.just(viewState),
        endAccessoryViewModelObservable = Observable.just(endAccessory.toOptional()),
        tapped = tapped
    )
}

/**
 * Does the same conversion as above and passes the RoutingViewModel through unchanged; it has no
 * default, so callers must supply it.
 */
fun RoutingStandardCellViewModel(
    uniqueId: Any = UUID.randomUUID(),
    title: CharSequence? = null,
    subtitle: CharSequence? = null,
    avatarImage: ImageSource? = null,
    listItemType: ListItemType = ListItemType.SingleLine,
    viewState: ViewState = ViewState.Normal,
    endAccssory: StandardAccessoryViewModel? = null,
    routingProvider: RoutingViewModel,
    tapped: (() -> Unit) = { Unit }
): RoutingStandardCellViewModel {
    return RoutingStandardCellViewModel(
        uniqueId = uniqueId,
        titleObservable = Observable.just(title.toOptional()),
        subtitleObservable = Observable.just(subtitle.toOptional()),
        avatarImageObservable = Observable.just(avatarImage.toOptional()),
        listItemTypeObservable = Observable.just(listItemType),
        viewStateObservable = Observable.just(viewState),
        endAccessoryViewModelObservable = Observable.just(endAccssory.toOptional()),
        routingProvider = routingProvider,
        tapped = tapped
    )
}
