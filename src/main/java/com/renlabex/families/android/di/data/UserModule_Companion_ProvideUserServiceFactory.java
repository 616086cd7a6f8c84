/*
 * Dagger factory for the FamiliesUserService binding declared in UserModule's companion. It keeps
 * providers for the session service, the lifecycle event stream and the background scheduler,
 * resolves all three on each get(), and forwards them to the module method. It caches nothing
 * itself, so any scoping comes from whatever wraps it in the component.
 */
package com.renlabex.families.android.di.data;

import androidx.lifecycle.Lifecycle;
import com.renlabex.families.android.data.service.user.FamiliesUserService;
import com.renlabex.families.android.data.session.SessionService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Supplies FamiliesUserService from UserModule.Companion.
 */
public final class UserModule_Companion_ProvideUserServiceFactory implements Factory<FamiliesUserService> {
  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<Observable<Lifecycle.Event>> lifecycleObservableProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  public UserModule_Companion_ProvideUserServiceFactory(Provider<SessionService> sessionServiceProvider, Provider<Observable<Lifecycle.Event>> lifecycleObservableProvider, Provider<Scheduler> backgroundSchedulerProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
    this.lifecycleObservableProvider = lifecycleObservableProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  /**
   * Each call resolves fresh arguments and calls the module method again.
   */
  @Override
  public FamiliesUserService get() {
    return provideUserService(sessionServiceProvider.get(), lifecycleObservableProvider.get(), backgroundSchedulerProvider.get());
  }

  /**
   * create() and the constructor take the providers in the same order as provideUserService's
   * parameters.
   */
  public static UserModule_Companion_ProvideUserServiceFactory create(Provider<SessionService> sessionServiceProvider, Provider<Observable<Lifecycle.Event>> lifecycleObservableProvider, Provider<Scheduler> backgroundSchedulerProvider) {
    return new UserModule_Companion_ProvideUserServiceFactory(sessionServiceProvider, lifecycleObservableProvider, backgroundSchedulerProvider);
  }

  public static FamiliesUserService provideUserService(SessionService sessionService, Observable<Lifecycle.Event> lifecycleObservable, Scheduler backgroundScheduler) {
    // A null returned by the module method throws here, with a message naming the provides method,
    // instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.provideUserService(sessionService, lifecycleObservable, backgroundScheduler));
  }
}
