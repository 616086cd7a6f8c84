/*
 * A color given directly as an integer value.
 */
package com.renlabex.families.android.ui.cell

data class ColorInt(val colorInt: Int): ColorSource()
