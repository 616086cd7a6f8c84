/*
 * A child-show cell that shows a section description through a simple title.
 */
package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.ui.cell.SimpleTitleViewModel

data class SectionDescription(val viewModel: SimpleTitleViewModel) : ChildShowCell() {
}
