/*
 * Builds an Api.Factory by resolving the authed client factory and then the authed Retrofit
 * factory from their providers, and passing both to NetworkModule.provideApiFactory. Both
 * providers are asked on each get(), in that order, before the module is called, so the module
 * only ever receives finished objects. A null from the module ends in NullPointerException and is
 * never injected.
 */
package com.renlabex.families.android.di.data.network;

import com.renlabex.families.android.data.api.Api;
import com.renlabex.families.android.data.api.AuthedOkHttpClientFactory;
import com.renlabex.families.android.data.api.AuthedRetrofitFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the Api.Factory that gives each session its own authed client and services. Unscoped.
 */
public final class NetworkModule_ProvideApiFactoryFactory implements Factory<Api.Factory> {
  private final NetworkModule module;

  /**
   * Resolved lazily, only when get() runs, not when this factory is constructed.
   */
  private final Provider<AuthedOkHttpClientFactory> authedOkHttpClientFactoryProvider;

  private final Provider<AuthedRetrofitFactory> authedRetrofitFactoryProvider;

  public NetworkModule_ProvideApiFactoryFactory(NetworkModule module, Provider<AuthedOkHttpClientFactory> authedOkHttpClientFactoryProvider, Provider<AuthedRetrofitFactory> authedRetrofitFactoryProvider) {
    this.module = module;
    this.authedOkHttpClientFactoryProvider = authedOkHttpClientFactoryProvider;
    this.authedRetrofitFactoryProvider = authedRetrofitFactoryProvider;
  }

  @Override
  public Api.Factory get() {
    return provideApiFactory(module, authedOkHttpClientFactoryProvider.get(), authedRetrofitFactoryProvider.get());
  }

  public static NetworkModule_ProvideApiFactoryFactory create(NetworkModule module, Provider<AuthedOkHttpClientFactory> authedOkHttpClientFactoryProvider, Provider<AuthedRetrofitFactory> authedRetrofitFactoryProvider) {
    return new NetworkModule_ProvideApiFactoryFactory(module, authedOkHttpClientFactoryProvider, authedRetrofitFactoryProvider);
  }

  /**
   * Shared by get() and by any caller that already holds resolved arguments; the null check lives
   * here.
   */
  public static Api.Factory provideApiFactory(NetworkModule instance, AuthedOkHttpClientFactory authedOkHttpClientFactory, AuthedRetrofitFactory authedRetrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiFactory(authedOkHttpClientFactory, authedRetrofitFactory));
  }
}
