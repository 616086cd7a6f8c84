/*
 * Describes what a date-picker row supplies: hint and text streams that use empty Optionals for
 * absence, and selectDate, which the picker calls when the user taps or focuses the field.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional

import io.reactivex.rxjava3.core.Observable

interface StandardDatePickerViewModel: UniqueIdentifiableViewModel,
    ViewStateViewModel,
    EnabledViewModel {

    val hintObservable: Observable<Optional<out CharSequence>>
    val textObservable: Observable<Optional<String>>

    fun selectDate()
}
