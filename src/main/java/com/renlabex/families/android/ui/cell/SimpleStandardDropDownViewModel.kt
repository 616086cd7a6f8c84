package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

/**
 * A drop-down fed by streams; the placeholder is shown as the hint and a picked value goes to
 * commit. uniqueId is a new random UUID per instance unless supplied.
 */
open class SimpleStandardDropDownViewModel(
    override val uniqueId: Any = UUID.randomUUID(),
    override val valueObservable: Observable<Optional<String>>,
    placeholderObservable: Observable<Optional<out CharSequence>> = Observable.just(Optional.empty()),
    override val valuesObservable: Observable<List<String>>,
    override val viewStateObservable: Observable<ViewState> = Observable.just(ViewState.Normal),
    private val commit: (String) -> Unit = {},
) : StandardDropDownViewModel {

    override val hintObservable: Observable<Optional<out CharSequence>> = placeholderObservable

    override fun setValue(value: String) {
        commit.invoke(value)
    }
}
