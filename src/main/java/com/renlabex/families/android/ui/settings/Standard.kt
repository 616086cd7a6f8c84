/*
 * Wraps a standard cell view model as a settings list entry, and equality compares the wrapped
 * view model.
 */
package com.renlabex.families.android.ui.settings

import com.renlabex.families.android.ui.cell.StandardCellViewModel

data class Standard<out VM: StandardCellViewModel>(val viewModel: VM) : SettingsCell()
