/*
 * The contract the settings screen observes: a cell list and an optional title as LiveData, with
 * routing from RoutingViewModel.
 */
package com.renlabex.families.android.ui.settings

import androidx.lifecycle.LiveData
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.utility.Optional

interface SettingsViewModel : RoutingViewModel {
    val dataSource: LiveData<List<SettingsCell>>
    val title: LiveData<Optional<String>>
}
