/*
 * Describes a button view model: identity, title, tap and enabled contracts plus a stream of its
 * button type.
 */
package com.renlabex.families.android.ui.cell

import io.reactivex.rxjava3.core.Observable

interface StandardButtonViewModel :
    UniqueIdentifiableViewModel,
    TitleViewModel,
    TappableViewModel,
    EnabledViewModel {
    val buttonTypeObservable: Observable<ButtonType>
}
