/*
 * A separate cell type for a standard cell view model, so the list can tell it apart from
 * Standard.
 */
package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.ui.cell.StandardCellViewModel

data class StandardSkeletonable(val viewModel: StandardCellViewModel) : ChildShowCell() {
}
