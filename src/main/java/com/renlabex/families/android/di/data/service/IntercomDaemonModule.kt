/*
 * Contributes an Intercom-backed daemon to the app's set of daemons, built from the application
 * context and the user and user-experience services.
 */
package com.renlabex.families.android.di.data.service

import android.app.Application
import android.content.Context

import com.renlabex.families.android.data.service.Daemon
import com.renlabex.families.android.data.service.intercom.IntercomDaemon
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.data.service.userexperience.UserExperienceService

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
class IntercomDaemonModule {

  /**
   * IntoSet adds this Daemon to a multibound Set<Daemon>, and Singleton keeps one instance for the
   * component.
   */
  @IntoSet
  @Provides
  @Singleton
  fun providesIntercomDaemon(
      @ApplicationContext context: Context,
      userService: UserService,
      userExperienceService: UserExperienceService
  ): Daemon {
    // The cast throws ClassCastException if the injected Context is not an Application.
    return IntercomDaemon(context as Application, userService, userExperienceService)
  }
}
