package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.extension.toOptional

import io.reactivex.rxjava3.core.Observable

import java.util.UUID

/**
 * Wraps fixed values as single-emission streams. Each call gets a fresh random id unless one is
 * passed.
 */
fun SimpleStandardTextViewModel(
    uniqueId: Any = UUID.randomUUID(),
    title: String? = null,
    enabled: Boolean = true
): SimpleStandardTextViewModel = SimpleStandardTextViewModel(
    uniqueId,
    Observable.just(title.toOptional()),
    Observable.just(enabled)
)
