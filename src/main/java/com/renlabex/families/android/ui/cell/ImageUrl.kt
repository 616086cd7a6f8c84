/*
 * Image source that points at an image by its URL string.
 */
package com.renlabex.families.android.ui.cell

data class ImageUrl(val url: String): ImageSource()
