/*
 * Centre screen cell kind carrying a section header's title model.
 */
package com.renlabex.families.android.ui.centre.show

import com.renlabex.families.android.ui.cell.SimpleTitleViewModel

data class SectionHeader(
        val viewModel: SimpleTitleViewModel
) : CentreShowCell()
