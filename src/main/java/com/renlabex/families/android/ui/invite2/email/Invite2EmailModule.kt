/*
 * Supplies the Dagger bindings for the email invite screen. The provided service factory builds an
 * Invite2EmailServiceImpl through RetainedFactory.createOrResolve. The key is the Invite2Mode
 * alone, and the email is only handed to the builder lambda. The abstract binding lets Dagger
 * satisfy Invite2EmailViewModel.Factory with the assisted-inject factory of
 * Invite2EmailViewModelImpl.
 */
package com.renlabex.families.android.ui.invite2.email

import com.renlabex.families.android.data.service.feature.invite2.email.Invite2EmailService
import com.renlabex.families.android.data.service.feature.invite2.email.Invite2EmailServiceImpl
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.di.RetainedFactory
import com.renlabex.families.android.ui.invite2.Invite2Mode
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Scheduler

@Module
interface Invite2EmailModule {

    companion object {
        @Provides
        fun provideInvite2EmailServiceFactory(
            userService: UserService,
            sessionService: SessionService,
            backgroundScheduler: Scheduler,
        ): Invite2EmailService.Factory {
            return object : RetainedFactory<Invite2Mode, Invite2EmailService>(), Invite2EmailService.Factory {
                override fun get(mode: Invite2Mode, email: String?): Invite2EmailService {
                    // Because the key is only the mode, two requests with the same mode but
                    // different emails share one key.
                    return createOrResolve(mode) {
                        Invite2EmailServiceImpl(
                            mode,
                            email,
                            sessionService,
                            backgroundScheduler,
                        )
                    }
                }
            }
        }
    }

    @Binds
    fun invite2EmailViewModelFactory(
        invite2EmailViewModelImplFactory: Invite2EmailViewModelImpl.Factory
    ): Invite2EmailViewModel.Factory
}
