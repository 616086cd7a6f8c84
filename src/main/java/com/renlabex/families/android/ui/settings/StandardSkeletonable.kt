/*
 * Same wrapper as Standard, but as a separate SettingsCell subtype with its own equality.
 */
package com.renlabex.families.android.ui.settings

import com.renlabex.families.android.ui.cell.StandardCellViewModel

data class StandardSkeletonable<out VM : StandardCellViewModel>(val viewModel: VM) :
    SettingsCell()
