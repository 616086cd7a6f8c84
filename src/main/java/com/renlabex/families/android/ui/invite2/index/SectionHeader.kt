package com.renlabex.families.android.ui.invite2.index

import com.renlabex.families.android.ui.cell.SimpleTitleViewModel

/** Represents a section header. */
internal data class SectionHeader(
    val viewModel: SimpleTitleViewModel
) : Invite2IndexCell()
