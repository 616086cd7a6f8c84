/*
 * A child-show cell that carries a standard cell view model.
 */
package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.ui.cell.StandardCellViewModel

data class Standard(val viewModel: StandardCellViewModel) : ChildShowCell() {
}
