/*
 * A color given by its resource id.
 */
package com.renlabex.families.android.ui.cell

data class ColorRes(val colorResId: Int): ColorSource()
