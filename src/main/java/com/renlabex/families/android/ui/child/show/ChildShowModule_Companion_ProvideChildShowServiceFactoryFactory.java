/*
 * Supplies ChildShowService.Factory to Dagger by calling
 * ChildShowModule.Companion.provideChildShowServiceFactory. That call takes a user service, a
 * session service, a background scheduler and a centre-show service factory. get reads all four
 * providers in that order on each call, and the static method forwards them and rejects a null
 * result. create only stores the providers, so nothing is resolved until get runs.
 */
package com.renlabex.families.android.ui.child.show;

import com.renlabex.families.android.data.service.feature.centre.CentreShowService;
import com.renlabex.families.android.data.service.feature.child.show.ChildShowService;
import com.renlabex.families.android.data.service.user.UserService;
import com.renlabex.families.android.data.session.SessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class ChildShowModule_Companion_ProvideChildShowServiceFactoryFactory implements Factory<ChildShowService.Factory> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  /**
   * The Scheduler is passed on unchanged. Which scheduler it is depends on the binding that
   * supplies this provider.
   */
  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<CentreShowService.Factory> centreShowFactoryFactoryProvider;

  public ChildShowModule_Companion_ProvideChildShowServiceFactoryFactory(
      Provider<UserService> userServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<CentreShowService.Factory> centreShowFactoryFactoryProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.centreShowFactoryFactoryProvider = centreShowFactoryFactoryProvider;
  }

  @Override
  public ChildShowService.Factory get() {
    // Each call fetches values from all four providers. Whether a new factory comes back each time
    // depends on the module method.
    return provideChildShowServiceFactory(userServiceProvider.get(), sessionServiceProvider.get(), backgroundSchedulerProvider.get(), centreShowFactoryFactoryProvider.get());
  }

  /**
   * This is equivalent to the constructor. It stores the providers without reading them.
   */
  public static ChildShowModule_Companion_ProvideChildShowServiceFactoryFactory create(
      Provider<UserService> userServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<CentreShowService.Factory> centreShowFactoryFactoryProvider) {
    return new ChildShowModule_Companion_ProvideChildShowServiceFactoryFactory(userServiceProvider, sessionServiceProvider, backgroundSchedulerProvider, centreShowFactoryFactoryProvider);
  }

  public static ChildShowService.Factory provideChildShowServiceFactory(UserService userService,
      SessionService sessionService, Scheduler backgroundScheduler,
      CentreShowService.Factory centreShowFactoryFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because a binding provided this way is not allowed to be null.
    return Preconditions.checkNotNullFromProvides(ChildShowModule.Companion.provideChildShowServiceFactory(userService, sessionService, backgroundScheduler, centreShowFactoryFactory));
  }
}
