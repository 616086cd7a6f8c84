/*
 * Closed set of image origins: drawable resources or URL strings.
 */
package com.renlabex.families.android.ui.cell

sealed class ImageSource
