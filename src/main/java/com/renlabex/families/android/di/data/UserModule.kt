/*
 * Exposes the user service under three types. FamiliesUserServiceImpl is provided as
 * FamiliesUserService, aliased to UserService, and that alias is added to the daemon set. Only the
 * provider is scoped, and @Binds creates no new instance, so all three types resolve to one
 * object.
 */
package com.renlabex.families.android.di.data

import androidx.lifecycle.Lifecycle

import com.renlabex.families.android.data.service.Daemon
import com.renlabex.families.android.data.service.user.FamiliesUserService
import com.renlabex.families.android.data.service.user.FamiliesUserServiceImpl
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.data.session.SessionService

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

import javax.inject.Singleton

@Module
interface UserModule {

    @Binds
    fun bindFamiliesUserServiceAsUserService(impl: FamiliesUserService): UserService

    // The daemon set receives the UserService binding, not the FamiliesUserService one.
    @Binds
    @IntoSet
    fun bindUserServiceAsDaemon(impl: UserService): Daemon

    companion object {

        /**
         * Both the Scheduler and the Observable parameters are unqualified. The Observable matches
         * the binding in LifecycleModule, but none of the qualified schedulers in ExecutionModule
         * match the Scheduler parameter.
         */
        @Provides
        @Singleton
        fun provideUserService(
            sessionService: SessionService,
            lifecycleObservable: Observable<Lifecycle.Event>,
            backgroundScheduler: Scheduler
        ): FamiliesUserService {
            return FamiliesUserServiceImpl(sessionService, lifecycleObservable, backgroundScheduler)
        }
    }
}
