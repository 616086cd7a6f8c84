/*
 * Wires the invite-2 index screen into Dagger: it binds the view model factory interface to the
 * assisted-inject implementation's factory. It also provides the service factory, built from the
 * user service, the session service and the background scheduler. The service factory is an
 * anonymous subclass of RetainedFactory keyed by Invite2Mode that also implements
 * Invite2IndexService.Factory.
 */
package com.renlabex.families.android.ui.invite2.index

import com.renlabex.families.android.data.service.feature.invite2.index.Invite2IndexService
import com.renlabex.families.android.data.service.feature.invite2.index.Invite2IndexServiceImpl
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.di.RetainedFactory
import com.renlabex.families.android.ui.invite2.Invite2Mode
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Scheduler

@Module
interface Invite2IndexModule {

    @Binds
    fun invite2IndexViewModelFactory(
        invite2IndexViewModelImplFactory: Invite2IndexViewModelImpl.Factory
    ): Invite2IndexViewModel.Factory

    companion object {
        @Provides
        fun provideInvite2IndexServiceFactory(
            userService: UserService,
            sessionService: SessionService,
            backgroundScheduler: Scheduler
        ): Invite2IndexService.Factory {
            return object :
                RetainedFactory<Invite2Mode, Invite2IndexService>(),
                Invite2IndexService.Factory {

                override fun get(mode: Invite2Mode): Invite2IndexService {
                    // Each request goes through createOrResolve with the mode as key. The lambda
                    // that builds Invite2IndexServiceImpl from the captured dependencies is handed
                    // to createOrResolve rather than invoked here.
                    return createOrResolve(mode) {
                        Invite2IndexServiceImpl(
                            mode = mode,
                            sessionService = sessionService,
                            userService = userService,
                            backgroundScheduler = backgroundScheduler
                        )
                    }
                }
            }
        }
    }
}
