/*
 * Sets out what a drop-down cell reads, namely hint, choices and current value, and setValue as
 * its single write path.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable

interface StandardDropDownViewModel :
        UniqueIdentifiableViewModel,
        ViewStateViewModel,
        EnabledViewModel {
    // region Observable Properties

    val hintObservable: Observable<Optional<out CharSequence>>
    val valuesObservable: Observable<List<String>>
    /**
     * The view uses only the first emission per view model to fill its text.
     */
    val valueObservable: Observable<Optional<String>>

    // endregion

    // region Actions

    fun setValue(value: String)

    // endregion
}
