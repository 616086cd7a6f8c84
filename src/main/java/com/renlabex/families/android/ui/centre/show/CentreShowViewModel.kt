/*
 * Describes the screen state for one centre, whose rows the screen reads from dataSource. A
 * Factory builds the view model from a CentreDescriptor, and provideFactory adapts that factory to
 * a ViewModelProvider.Factory bound to one descriptor.
 */
package com.renlabex.families.android.ui.centre.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.ui.RoutingViewModel

interface CentreShowViewModel : RoutingViewModel {

    interface Factory {
        fun create(centreDescriptor: CentreDescriptor): CentreShowViewModel
    }

    companion object {
        /**
         * The descriptor is captured when the provider is made, so every view model this provider
         * creates is for that same centre.
         */
        fun provideFactory(assistedFactory: Factory, centreDescriptor: CentreDescriptor): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // modelClass is ignored; the assisted factory always builds a CentreShowViewModel.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(centreDescriptor) as T
                }
            }
    }

    val dataSource: LiveData<List<CentreShowCell>>
}
