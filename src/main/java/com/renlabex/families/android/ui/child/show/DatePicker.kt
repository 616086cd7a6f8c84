/*
 * A child-show cell that carries a standard date picker view model.
 */
package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.ui.cell.StandardDatePickerViewModel

data class DatePicker(val viewModel: StandardDatePickerViewModel) : ChildShowCell() {
}
