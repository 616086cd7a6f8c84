/*
 * Contract for cell view models that react when their cell is tapped.
 */
package com.renlabex.families.android.ui.cell

interface TappableViewModel {
  fun tapped()
}
