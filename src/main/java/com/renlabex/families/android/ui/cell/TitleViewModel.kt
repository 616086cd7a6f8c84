/*
 * Declares a cell's observable title and a helper that builds a SimpleTitleViewModel from one
 * fixed title.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional

import io.reactivex.rxjava3.core.Observable

import java.util.UUID

interface TitleViewModel {
  val titleObservable: Observable<Optional<out CharSequence>>
}

/**
 * Wraps the nullable title once via toOptional into a single-item stream, and each call without a
 * uniqueId gets a fresh random UUID.
 */
fun SimpleTitleViewModel(
    uniqueId: Any = UUID.randomUUID(),
    title: CharSequence? = null
): SimpleTitleViewModel = SimpleTitleViewModel(
    uniqueId,
    Observable.just(title.toOptional())
)
