/*
 * Defines the read-only view of a medium that previews use, implemented for Media entities and for
 * Uris. It also gives Media an extension that wraps the entity in a ConcreteMediumPreview.
 */
package com.renlabex.families.android.data.service.media

import android.graphics.Bitmap
import android.util.Size
import com.renlabex.families.android.model.entity.Media

interface MediumPreview : MediumDescriptorConvertible
{
    val size: Size

    val type: MediumType

    val imageUrl: String?

    val contentType: String?

    val fileName: String?

    val fileSize: Long?

    val previewGif: Bitmap?
}

/**
 * Each read creates a new wrapper, so the lazily built GIF is not shared between separate reads.
 */
val Media.concreteMediumPreview: ConcreteMediumPreview
    @JvmName("getConcreteMediumPreview") get() {
        return ConcreteMediumPreview(this)
    }
