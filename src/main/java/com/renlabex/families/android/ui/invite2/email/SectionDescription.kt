/*
 * Invite list cell that shows text through a SimpleTitleViewModel.
 */
package com.renlabex.families.android.ui.invite2.email

import com.renlabex.families.android.ui.cell.SimpleTitleViewModel

data class SectionDescription(val viewModel: SimpleTitleViewModel) : Invite2EmailCell()
