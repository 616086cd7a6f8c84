/*
 * Centre screen cell kind carrying a standard text view model.
 */
package com.renlabex.families.android.ui.centre.show

import com.renlabex.families.android.ui.cell.StandardTextViewModel

data class Text(
        val viewModel: StandardTextViewModel
) : CentreShowCell()
