/*
 * Supplies an Invite2IndexService.Factory to the Dagger graph by delegating to the module
 * companion's provide method. The constructor and create only store three providers, so nothing is
 * resolved until get runs. get then pulls the user service, session service and background
 * scheduler, in that order, and passes them to the static provide method, which rejects a null
 * result before returning it.
 */
package com.renlabex.families.android.ui.invite2.index;

import com.renlabex.families.android.data.service.feature.invite2.index.Invite2IndexService;
import com.renlabex.families.android.data.service.user.UserService;
import com.renlabex.families.android.data.session.SessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class Invite2IndexModule_Companion_ProvideInvite2IndexServiceFactoryFactory implements Factory<Invite2IndexService.Factory> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  public Invite2IndexModule_Companion_ProvideInvite2IndexServiceFactoryFactory(
      Provider<UserService> userServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  @Override
  public Invite2IndexService.Factory get() {
    // Each call asks all three providers again; whether the result is a shared or a new factory
    // depends on those providers and the module method.
    return provideInvite2IndexServiceFactory(userServiceProvider.get(), sessionServiceProvider.get(), backgroundSchedulerProvider.get());
  }

  public static Invite2IndexModule_Companion_ProvideInvite2IndexServiceFactoryFactory create(
      Provider<UserService> userServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    return new Invite2IndexModule_Companion_ProvideInvite2IndexServiceFactoryFactory(userServiceProvider, sessionServiceProvider, backgroundSchedulerProvider);
  }

  /**
   * Static so code that already holds the three dependencies can build the factory without going
   * through providers.
   */
  public static Invite2IndexService.Factory provideInvite2IndexServiceFactory(
      UserService userService, SessionService sessionService, Scheduler backgroundScheduler) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get never hands null to the graph.
    return Preconditions.checkNotNullFromProvides(Invite2IndexModule.Companion.provideInvite2IndexServiceFactory(userService, sessionService, backgroundScheduler));
  }
}
