/*
 * Sealed base for color values, such as raw ints or resource ids.
 */
package com.renlabex.families.android.ui.cell

sealed class ColorSource
