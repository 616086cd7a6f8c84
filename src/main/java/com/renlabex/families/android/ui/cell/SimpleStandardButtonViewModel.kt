/*
 * Builds a StandardButtonViewModel from supplied streams, each defaulting to one fixed value,
 * while tapped forwards to a supplied lambda.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

open class SimpleStandardButtonViewModel(
    override val uniqueId: Any = UUID.randomUUID(),
    override val titleObservable: Observable<Optional<out CharSequence>> = Observable.just(Optional.empty()),
    override val enabledObservable: Observable<Boolean> = Observable.just(true),
    override val buttonTypeObservable: Observable<ButtonType> = Observable.just(ButtonType.Normal),
    private val tapped: () -> Unit = {}
) : StandardButtonViewModel {
    // With the default lambda a tap does nothing.
    override fun tapped() {
        tapped.invoke()
    }
}
