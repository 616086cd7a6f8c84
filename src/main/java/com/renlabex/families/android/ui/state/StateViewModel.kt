/*
 * Declares the model StateView observes, whose error and empty sub-models default to null.
 */
package com.renlabex.families.android.ui.state

import com.renlabex.families.android.ui.cell.ViewStateViewModel

interface StateViewModel : ViewStateViewModel {
    val emptyViewModel: EmptyViewModel? get() = null
    val errorViewModel: ErrorViewModel? get() = null
}
