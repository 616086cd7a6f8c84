/*
 * Dagger wiring for the child screen. It binds the view model factory to its Impl factory and
 * provides a ChildShowService.Factory built on RetainedFactory. Each get call passes the
 * ChildDescriptor as the key to createOrResolve, together with a lambda that builds a
 * ChildShowServiceImpl from the injected dependencies.
 */
package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.data.service.feature.centre.CentreShowService
import com.renlabex.families.android.data.service.feature.child.show.ChildShowService
import com.renlabex.families.android.data.service.feature.child.show.ChildShowServiceImpl
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.di.RetainedFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Scheduler

@Module
interface ChildShowModule {
    @Binds
    fun childShowViewModelFactory(childShowViewModelImplFactory: ChildShowViewModelImpl.Factory): ChildShowViewModel.Factory

    companion object {
        @Provides
        fun provideChildShowServiceFactory(
            userService: UserService,
            sessionService: SessionService,
            backgroundScheduler: Scheduler,
            centreShowFactoryFactory: CentreShowService.Factory
        ): ChildShowService.Factory =
            object : RetainedFactory<ChildDescriptor, ChildShowService>(), ChildShowService.Factory {
                // The lambda only constructs the service, and deciding whether to build a new one
                // for this key is left to createOrResolve.
                override fun get(childDescriptor: ChildDescriptor): ChildShowService =
                    createOrResolve(childDescriptor) {
                        // Each dependency is passed straight through, and centreShowFactoryFactory
                        // goes in as centreShowServiceFactory.
                        ChildShowServiceImpl(
                            childDescriptor = childDescriptor,
                            userService = userService,
                            sessionService = sessionService,
                            backgroundScheduler = backgroundScheduler,
                            centreShowServiceFactory = centreShowFactoryFactory
                        )
                    }
            }
    }
}
