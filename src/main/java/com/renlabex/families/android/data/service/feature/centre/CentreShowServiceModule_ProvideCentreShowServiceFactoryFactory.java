/*
 * A Dagger factory that produces a CentreShowService.Factory. On each get() it reads a
 * SessionService and a background Scheduler from its two providers and passes both to the module's
 * provide method. The static helpers let generated component code create the factory, or call the
 * provide path directly without building an instance.
 */
package com.renlabex.families.android.data.service.feature.centre;

import com.renlabex.families.android.data.session.SessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class CentreShowServiceModule_ProvideCentreShowServiceFactoryFactory implements Factory<CentreShowService.Factory> {
  private final CentreShowServiceModule module;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  public CentreShowServiceModule_ProvideCentreShowServiceFactoryFactory(
      CentreShowServiceModule module, Provider<SessionService> sessionServiceProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  @Override
  public CentreShowService.Factory get() {
    // Both providers are read again on every call, and nothing is cached here. Whether callers
    // share one instance depends on how the providers and this binding are scoped.
    return provideCentreShowServiceFactory(module, sessionServiceProvider.get(), backgroundSchedulerProvider.get());
  }

  /**
   * This only stores the module and the two providers. No dependency is resolved until get() runs.
   */
  public static CentreShowServiceModule_ProvideCentreShowServiceFactoryFactory create(
      CentreShowServiceModule module, Provider<SessionService> sessionServiceProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    return new CentreShowServiceModule_ProvideCentreShowServiceFactoryFactory(module, sessionServiceProvider, backgroundSchedulerProvider);
  }

  public static CentreShowService.Factory provideCentreShowServiceFactory(
      CentreShowServiceModule instance, SessionService sessionService,
      Scheduler backgroundScheduler) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // the failure surfaces at injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideCentreShowServiceFactory(sessionService, backgroundScheduler));
  }
}
