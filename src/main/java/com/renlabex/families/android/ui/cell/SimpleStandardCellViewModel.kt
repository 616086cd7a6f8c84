/*
 * Builds a StandardCellViewModel from supplied streams. Each stream defaults to Observable.just of
 * one value: no title, subtitle, avatar or end accessory, a SingleLine list item and a Normal view
 * state.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

/**
 * Unless an id is passed, each instance gets a fresh random UUID as uniqueId.
 */
open class SimpleStandardCellViewModel(
    override val uniqueId: Any = UUID.randomUUID(),
    override val titleObservable: Observable<Optional<out CharSequence>> = Observable.just(Optional.empty()),
    override val subtitleObservable: Observable<Optional<out CharSequence>> = Observable.just(Optional.empty()),
    override val avatarImageObservable: Observable<Optional<ImageSource>> = Observable.just(
        Optional.empty()
    ),
    override val listItemTypeObservable: Observable<ListItemType> = Observable.just(ListItemType.SingleLine),
    override val viewStateObservable: Observable<ViewState> = Observable.just(ViewState.Normal),
    override val endAccessoryViewModelObservable: Observable<Optional<StandardAccessoryViewModel>> =
        Observable.just(Optional.empty()),
    private val tapped: () -> Unit = {},
) : StandardCellViewModel {
    // Forwards to the constructor lambda; the default does nothing.
    override fun tapped() {
        tapped.invoke()
    }
}
