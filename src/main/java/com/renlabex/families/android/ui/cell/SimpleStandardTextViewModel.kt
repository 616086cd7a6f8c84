/*
 * A text cell view model whose defaults are a random UUID identity, a single empty title, and
 * always being enabled.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

open class SimpleStandardTextViewModel(
    override val uniqueId: Any = UUID.randomUUID(),
    override val titleObservable: Observable<Optional<out CharSequence>> = Observable.just(Optional.empty()),
    override val enabledObservable: Observable<Boolean> = Observable.just(true)
) : StandardTextViewModel
