/*
 * Wraps a Uri as a MediumPreview for media that has no Media entity. The Uri string serves as both
 * the descriptor id and the image URL. fileSize, previewGif, size and type are fixed values that
 * do not depend on the content.
 */
package com.renlabex.families.android.data.service.media

import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import android.webkit.MimeTypeMap

class ConcreteUriMediumPreview(private val uri: Uri) : MediumPreview {
    override val mediumDescriptor: MediumDescriptor
        get() = MediumDescriptor(uri.toString())

    override val imageUrl: String?
        get() = uri.toString()

    override val fileName: String?
        get() = uri.lastPathSegment

    override val contentType: String?
        get() {
            // Returns null when no extension can be read from the URL. An extension the MIME map
            // does not know also gives null.
            val extension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString()) ?: return null
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }

    override val fileSize: Long?
        get() = 0L

    override val previewGif: Bitmap? = null

    override val size = Size(1, 1) // dummy ratio

    override val type = MediumType.Image // assume images
}
