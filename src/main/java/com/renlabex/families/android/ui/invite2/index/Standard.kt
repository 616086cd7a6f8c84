package com.renlabex.families.android.ui.invite2.index

import com.renlabex.families.android.ui.cell.StandardCellViewModel

/** Represents a StandardCell. */
internal data class Standard(
    val viewModel: StandardCellViewModel
) : Invite2IndexCell()
