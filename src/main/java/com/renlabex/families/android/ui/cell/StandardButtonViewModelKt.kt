/*
 * Builds a button view model from fixed values by wrapping each one in a single-item Observable.
 */
@file:JvmName("StandardButtonViewModelKt")

package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.extension.toOptional
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

@Suppress("FunctionName")
fun SimpleStandardButtonViewModel(
    uniqueId: Any = UUID.randomUUID(),
    title: CharSequence? = null,
    enabled: Boolean = true,
    buttonType: ButtonType = ButtonType.Normal,
    tapped: () -> Unit = {}
) = SimpleStandardButtonViewModel(
    uniqueId = uniqueId,
    titleObservable = Observable.just(title.toOptional()),
    enabledObservable = Observable.just(enabled),
    buttonTypeObservable = Observable.just(buttonType),
    tapped = tapped
)
