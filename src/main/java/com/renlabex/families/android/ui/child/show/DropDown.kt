/*
 * A child-show cell that carries a standard drop-down view model.
 */
package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.ui.cell.StandardDropDownViewModel

data class DropDown(val viewModel: StandardDropDownViewModel) : ChildShowCell() {
}
