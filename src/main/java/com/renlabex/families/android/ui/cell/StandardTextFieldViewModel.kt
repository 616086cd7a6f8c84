/*
 * Contract a StandardTextField reads: text, hint and input type streams, plus setText, which
 * receives each user edit.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable

interface StandardTextFieldViewModel : UniqueIdentifiableViewModel, ViewStateViewModel, EnabledViewModel {
    val textObservable: Observable<Optional<String>>
    val hintObservable: Observable<Optional<out CharSequence>>
    val inputTypeObservable: Observable<InputType>
    fun setText(text: String)
}
