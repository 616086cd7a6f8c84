/*
 * Declares what the activity stream screen needs from its view model: a live list of cells plus
 * paging and refresh models, along with the routing and state members it inherits.
 */
package com.renlabex.families.android.ui.activity

import androidx.lifecycle.LiveData
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.paging.PaginatedViewModel
import com.renlabex.families.android.ui.refresh.RefreshViewModel
import com.renlabex.families.android.ui.state.StateViewModel

interface ActivityStreamViewModel : RoutingViewModel, StateViewModel {
    val dataSource: LiveData<List<ActivityStreamCell>>
    val paginatedViewModel: PaginatedViewModel
    val refreshViewModel: RefreshViewModel
}
