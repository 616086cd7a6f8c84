package com.renlabex.families.android.ui.cell

import android.content.Context

/**
 * By default it pads vertically only, in density-scaled units.
 */
data class PaddingValue(val padding: Int, val dimension: Int = 0, val paddedAxes: Set<Axis> = setOf(Axis.Vertical)) {
    enum class Axis {
        Horizontal,
        Vertical
    }

    // 0 scales by density, 2 by scaled density, any other dimension is taken as raw pixels
    fun pixelSize(context: Context): Int {
        return when (dimension) {
            // toInt truncates, so padding 3 at density 1.5 gives 4 px, not 5.
            0 -> (context.resources.displayMetrics.density * padding).toInt()
            2 -> (context.resources.displayMetrics.scaledDensity * padding).toInt()
            else -> return padding
        }
    }
}
