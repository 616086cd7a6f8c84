package com.renlabex.families.android.ui

import android.net.Uri

/**
 * A request for the image picker; the tag tells one request from another across recreation.
 */
data class ImageRequest(
    val tag: String,
    val type: ImageType,
    val onSuccess: (Uri) -> Unit,
    val onError: () -> Unit,
    val onCancel: () -> Unit,
) {
    enum class ImageType {
        Profile,
    }
}
