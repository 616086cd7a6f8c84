/*
 * A child-show cell that carries an editable standard text field view model.
 */
package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.ui.cell.StandardTextFieldViewModel

data class TextField(val viewModel: StandardTextFieldViewModel) : ChildShowCell() {
}
