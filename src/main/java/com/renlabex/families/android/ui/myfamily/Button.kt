/*
 * Wraps a standard button view model as one row of the family list.
 */
package com.renlabex.families.android.ui.myfamily

import com.renlabex.families.android.ui.cell.StandardButtonViewModel

data class Button(val viewModel: StandardButtonViewModel) : MyFamilyCell()
