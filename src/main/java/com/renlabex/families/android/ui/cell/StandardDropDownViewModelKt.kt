/*
 * Builds a SimpleStandardDropDownViewModel from fixed values, each wrapped in a single-emission
 * Observable.just. The hint feeds placeholderObservable and setValue becomes commit.
 */
@file:JvmName("StandardDropDownViewModelKt")

package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.extension.toOptional
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

/**
 * The default id is a fresh random UUID on each call, so two calls without an id never share an
 * identity.
 */
fun SimpleStandardDropDownViewModel(
    uniqueId: Any = UUID.randomUUID(),
    value: String? = null,
    hint: CharSequence? = null,
    values: List<String>,
    viewState: ViewState = ViewState.Normal,
    setValue: (String) -> Unit = {}
): SimpleStandardDropDownViewModel = SimpleStandardDropDownViewModel(
    uniqueId = uniqueId,
    valueObservable = Observable.just(value.toOptional()),
    placeholderObservable = Observable.just(hint.toOptional()),
    valuesObservable = Observable.just(values),
    viewStateObservable = Observable.just(viewState),
    commit = setValue
)
