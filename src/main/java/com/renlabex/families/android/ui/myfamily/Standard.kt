/*
 * Cell carrying a standard view model; equality follows that model.
 */
package com.renlabex.families.android.ui.myfamily

import com.renlabex.families.android.ui.cell.StandardCellViewModel

data class Standard(val viewModel: StandardCellViewModel) : MyFamilyCell()
