/*
 * Dagger factory that produces the Daemon bound by IntercomDaemonModule.providesIntercomDaemon
 * from a Context, a UserService and a UserExperienceService. The constructor only stores the
 * module and the three providers. Work happens in get, which resolves every dependency and
 * delegates to the static provide method. That method wraps the module call in a non-null check.
 */
package com.renlabex.families.android.di.data.service;

import android.content.Context;

import com.renlabex.families.android.data.service.Daemon;
import com.renlabex.families.android.data.service.user.UserService;
import com.renlabex.families.android.data.service.userexperience.UserExperienceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntercomDaemonModule_ProvidesIntercomDaemonFactory implements Factory<Daemon> {
  private final IntercomDaemonModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<UserExperienceService> userExperienceServiceProvider;

  public IntercomDaemonModule_ProvidesIntercomDaemonFactory(IntercomDaemonModule module,
      Provider<Context> contextProvider, Provider<UserService> userServiceProvider,
      Provider<UserExperienceService> userExperienceServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.userExperienceServiceProvider = userExperienceServiceProvider;
  }

  @Override
  public Daemon get() {
    // The dependencies are resolved left to right on each call: context, then user service, then
    // user experience service. Any side effects of those providers happen in that order, and each
    // get call asks the module for a new Daemon.
    return providesIntercomDaemon(module, contextProvider.get(), userServiceProvider.get(), userExperienceServiceProvider.get());
  }

  public static IntercomDaemonModule_ProvidesIntercomDaemonFactory create(
      IntercomDaemonModule module, Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<UserExperienceService> userExperienceServiceProvider) {
    return new IntercomDaemonModule_ProvidesIntercomDaemonFactory(module, contextProvider, userServiceProvider, userExperienceServiceProvider);
  }

  public static Daemon providesIntercomDaemon(IntercomDaemonModule instance, Context context,
      UserService userService, UserExperienceService userExperienceService) {
    // The module's result is passed through checkNotNullFromProvides, so a null Daemon fails here
    // rather than later at a use site.
    return Preconditions.checkNotNullFromProvides(instance.providesIntercomDaemon(context, userService, userExperienceService));
  }
}
