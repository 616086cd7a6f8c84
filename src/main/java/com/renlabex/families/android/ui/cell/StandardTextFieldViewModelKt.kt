/*
 * Factory named like the type it returns, so calls read like a constructor. It wraps fixed values
 * in single-item observables, so each stream emits once and completes. setText defaults to a no-op
 * that drops edits.
 */
@file:JvmName("StandardTextFieldViewModelKt")

package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.extension.toOptional
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

/**
 * Each call without uniqueId gets a fresh random UUID.
 */
fun SimpleStandardTextFieldViewModel(
    uniqueId: Any = UUID.randomUUID(),
    text: String? = null,
    hint: CharSequence? = null,
    viewState: ViewState = ViewState.Normal,
    inputType: InputType = InputType.SingleLine(),
    setText: (String) -> Unit = {}
): SimpleStandardTextFieldViewModel =
    SimpleStandardTextFieldViewModel(
        uniqueId,
        Observable.just(text.toOptional()),
        Observable.just(hint.toOptional()),
        Observable.just(viewState),
        Observable.just(inputType),
        setText
    )
