/*
 * Text cell contract built from title, identity and enabled traits, plus two factories that build
 * a SimpleStandardTextViewModel from either a fixed string or a text stream.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional

import io.reactivex.rxjava3.core.Observable

import java.util.UUID

interface StandardTextViewModel : TitleViewModel, UniqueIdentifiableViewModel, EnabledViewModel

/**
 * The fixed text is emitted once, and null becomes an empty Optional, as does the enabled flag's
 * single emission.
 */
fun SimpleStandardTextViewModel(
    uniqueId: Any = UUID.randomUUID(),
    text: String? = null,
    enabled: Boolean = true
): SimpleStandardTextViewModel = SimpleStandardTextViewModel(
    uniqueId,
    Observable.just(text.toOptional()),
    Observable.just(enabled)
)

/**
 * Shows the text stream as the title, with a fixed enabled state.
 */
fun SimpleStandardTextViewModel(
    uniqueId: Any = UUID.randomUUID(),
    text: Observable<Optional<out CharSequence>>,
    enabled: Boolean = true
): SimpleStandardTextViewModel = SimpleStandardTextViewModel(
    uniqueId,
    text,
    Observable.just(enabled)
)
