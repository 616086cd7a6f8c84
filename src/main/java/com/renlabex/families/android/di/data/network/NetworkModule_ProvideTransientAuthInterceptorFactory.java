/*
 * Produces a TransientAuthInterceptor by fetching the SessionService from its provider on every
 * get() and passing it to NetworkModule.provideTransientAuthInterceptor. The service is resolved
 * before the module runs, and a null interceptor from the module raises NullPointerException.
 */
package com.renlabex.families.android.di.data.network;

import com.renlabex.families.android.data.authentication.TransientAuthInterceptor;
import com.renlabex.families.android.data.session.SessionService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the TransientAuthInterceptor that follows the active session.
 */
public final class NetworkModule_ProvideTransientAuthInterceptorFactory implements Factory<TransientAuthInterceptor> {
  private final NetworkModule module;

  /**
   * Holds the provider rather than a SessionService, so nothing is resolved until get() is called.
   */
  private final Provider<SessionService> sessionServiceProvider;

  public NetworkModule_ProvideTransientAuthInterceptorFactory(NetworkModule module, Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public TransientAuthInterceptor get() {
    return provideTransientAuthInterceptor(module, sessionServiceProvider.get());
  }

  public static NetworkModule_ProvideTransientAuthInterceptorFactory create(NetworkModule module, Provider<SessionService> sessionServiceProvider) {
    return new NetworkModule_ProvideTransientAuthInterceptorFactory(module, sessionServiceProvider);
  }

  /**
   * Static path for callers that already have the SessionService, with the same null check.
   */
  public static TransientAuthInterceptor provideTransientAuthInterceptor(NetworkModule instance, SessionService sessionService) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransientAuthInterceptor(sessionService));
  }
}
