/*
 * Combines the cell's view-model capabilities into one contract and adds a stream of the optional
 * end accessory, which is empty when there is none.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional

import io.reactivex.rxjava3.core.Observable

interface StandardCellViewModel: UniqueIdentifiableViewModel,
        AvatarViewModel,
        SubtitleViewModel,
        TappableViewModel,
        ViewStateViewModel,
        EnabledViewModel,
        ListItemViewModel {

    val endAccessoryViewModelObservable: Observable<Optional<StandardAccessoryViewModel>>
}
