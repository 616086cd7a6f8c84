/*
 * Cell carrying a title view model; equality follows that view model.
 */
package com.renlabex.families.android.ui.myfamily

import com.renlabex.families.android.ui.cell.SimpleTitleViewModel

data class SectionHeader(val viewModel: SimpleTitleViewModel) : MyFamilyCell()
