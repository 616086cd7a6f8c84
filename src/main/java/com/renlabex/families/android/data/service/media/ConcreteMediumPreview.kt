/*
 * Presents a stored Media entity as a MediumPreview. Most properties read the entity again on each
 * access. previewGif is built on first use and then reused, while size and type are fixed when the
 * object is constructed.
 */
package com.renlabex.families.android.data.service.media

import android.graphics.Bitmap
import android.util.Size
import com.renlabex.families.android.model.entity.Media
import com.renlabex.families.android.utility.MediaUtils

class ConcreteMediumPreview(private val media: Media) : MediumPreview {
    override val mediumDescriptor: MediumDescriptor
        get() = MediumDescriptor(media.id())

    override val imageUrl: String?
        get() = media.featureUrl()

    override val fileName: String?
        get() = media.fileName()

    override val contentType: String?
        get() = media.contentType()

    override val fileSize: Long?
        get() = media.fileSize()?.toLong()

    /**
     * lazy defers the possibly costly GIF creation until the first read and caches the result for
     * later reads.
     */
    override val previewGif: Bitmap? by lazy { MediaUtils.createFeatureGif(media) }

    /**
     * If either dimension is missing, a 1x1 size is used as a square aspect ratio. For example,
     * width 800 with a null height gives 1:1.
     */
    override val size = if (media.originalWidth() != null && media.originalHeight() != null) {
        Size(media.originalWidth()!!, media.originalHeight()!!)
    } else {
        Size(1, 1) // use a ratio
    }

    /**
     * A null type is passed on as an empty string, so the lookup never receives null.
     */
    override val type: MediumType = MediumType.fromMediaType(media.type() ?: "")
}
