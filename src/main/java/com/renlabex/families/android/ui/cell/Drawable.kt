/*
 * Image source given by an Android drawable resource id.
 */
package com.renlabex.families.android.ui.cell

import androidx.annotation.DrawableRes

data class Drawable(@DrawableRes val drawableResId: Int): ImageSource()
