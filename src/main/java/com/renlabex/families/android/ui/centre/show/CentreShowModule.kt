/*
 * Binds the implementation's factory to the CentreShowViewModel.Factory type that the fragment
 * injects.
 */
package com.renlabex.families.android.ui.centre.show

import dagger.Binds
import dagger.Module

@Module
interface CentreShowModule {
    @Binds
    fun centreShowViewModelFactory(centreShowViewModelImplFactory: CentreShowViewModelImpl.Factory): CentreShowViewModel.Factory
}
