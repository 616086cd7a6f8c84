/*
 * Wires one UserExperienceServiceImpl into the graph under three types: Daemon,
 * UserExperienceService and UserExperienceTracker. The companion provider builds the impl from the
 * user service, both stores, the crash reporter and a background scheduler. The interface methods
 * only bind types to that impl. Because the provider is Singleton, every type resolves to the same
 * object and so shares its state.
 */
package com.renlabex.families.android.di.data.service

import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableStore
import com.renlabex.families.android.data.persistence.sharedpreferences.SharedPreferenceStore
import com.renlabex.families.android.data.service.Daemon
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.data.service.userexperience.UserExperienceService
import com.renlabex.families.android.data.service.userexperience.UserExperienceServiceImpl
import com.renlabex.families.android.data.service.userexperience.UserExperienceTracker
import com.renlabex.families.android.utility.reporting.CrashReporter

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import io.reactivex.rxjava3.core.Scheduler

import javax.inject.Singleton

@Module
interface UserExperienceServiceModule {

  /**
   * Puts the impl into the multibound Set<Daemon>, so it is started and handled along with any
   * other daemons.
   */
  @IntoSet
  @Binds
  fun bindUserExperienceAsDaemon(impl: UserExperienceServiceImpl): Daemon

  @Binds
  fun bindUserExperienceService(impl: UserExperienceServiceImpl): UserExperienceService

  /**
   * Consumers injecting the tracker reach the same singleton, so anything they track is seen
   * through the service interface too.
   */
  @Binds
  fun bindUserExperienceTracker(impl: UserExperienceServiceImpl): UserExperienceTracker

  companion object {

    /**
     * Dagger can't give an interface module a body-bearing provider, so the concrete constructor
     * call lives in the companion object.
     */
    @Provides
    @Singleton
    fun provideUserExperienceServiceImpl(
        userService: UserService,
        remoteConfigurableStore: RemoteConfigurableStore,
        sharedPreferenceStore: SharedPreferenceStore,
        crashReporter: CrashReporter,
        backgroundScheduler: Scheduler
    ): UserExperienceServiceImpl {
      return UserExperienceServiceImpl(
          userService,
          remoteConfigurableStore,
          sharedPreferenceStore,
          crashReporter,
          backgroundScheduler
      )
    }
  }
}
