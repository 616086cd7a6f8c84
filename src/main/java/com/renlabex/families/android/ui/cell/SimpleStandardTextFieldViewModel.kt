package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

/**
 * A text field fed by streams; the placeholder is shown as the hint and every edit goes to commit.
 * uniqueId is a new random UUID per instance unless supplied.
 */
open class SimpleStandardTextFieldViewModel(
    override val uniqueId: Any = UUID.randomUUID(),
    override val textObservable: Observable<Optional<String>>,
    placeholderObservable: Observable<Optional<out CharSequence>> = Observable.just(Optional.empty()),
    override val viewStateObservable: Observable<ViewState> = Observable.just(ViewState.Normal),
    override val inputTypeObservable: Observable<InputType> = Observable.just(InputType.SingleLine()),
    private val commit: (String) -> Unit = {},
) : StandardTextFieldViewModel {

    override val hintObservable: Observable<Optional<out CharSequence>> = placeholderObservable

    override fun setText(text: String) {
        commit.invoke(text)
    }
}
