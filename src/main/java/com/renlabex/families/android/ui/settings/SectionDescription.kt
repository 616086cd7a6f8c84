/*
 * A settings row wrapping a SimpleTitleViewModel, rendered by SectionDescriptionViewHolder.
 */
package com.renlabex.families.android.ui.settings

import com.renlabex.families.android.ui.cell.SimpleTitleViewModel

data class SectionDescription(
    val viewModel: SimpleTitleViewModel
) : SettingsCell()
