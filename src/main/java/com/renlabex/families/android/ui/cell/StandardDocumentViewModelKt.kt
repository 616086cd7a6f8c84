/*
 * Builds a SimpleStandardDocumentViewModel from fixed values: the preview and the enabled flag
 * each become a single-item Observable that emits once and completes. The enabled flag defaults to
 * true. The JvmName fixes the class name Java callers use.
 */
@file:JvmName("StandardDocumentViewModelKt")

package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.data.service.media.MediumDescriptor
import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.ui.RoutingViewModel
import io.reactivex.rxjava3.core.Observable

fun SimpleStandardDocumentViewModel(
    mediumDescriptor: MediumDescriptor,
    mediumPreview: MediumPreview,
    enabled: Boolean = true,
    routingProvider: RoutingViewModel
): SimpleStandardDocumentViewModel {
    val previewObservable = Observable.just(mediumPreview)
    val enabledObservable = Observable.just(enabled)
    return SimpleStandardDocumentViewModel(mediumDescriptor, previewObservable, enabledObservable, routingProvider)
}
