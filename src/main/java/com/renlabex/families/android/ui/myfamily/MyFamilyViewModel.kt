/*
 * Contract for the family screen: a routing view model that publishes its cells.
 */
package com.renlabex.families.android.ui.myfamily

import androidx.lifecycle.LiveData
import com.renlabex.families.android.ui.RoutingViewModel

interface MyFamilyViewModel : RoutingViewModel {
    val dataSource: LiveData<List<MyFamilyCell>>
}
