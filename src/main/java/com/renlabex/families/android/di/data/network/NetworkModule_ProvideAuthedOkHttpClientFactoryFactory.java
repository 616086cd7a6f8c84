/*
 * Produces an AuthedOkHttpClientFactory by fetching the default OkHttpClient from its provider on
 * each get() and passing it to NetworkModule.provideAuthedOkHttpClientFactory, which decides how
 * that client is used. A null from the module raises NullPointerException.
 */
package com.renlabex.families.android.di.data.network;

import com.renlabex.families.android.data.api.AuthedOkHttpClientFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Supplies the factory of per-session authed clients built on the default client. Unscoped.
 */
public final class NetworkModule_ProvideAuthedOkHttpClientFactoryFactory implements Factory<AuthedOkHttpClientFactory> {
  private final NetworkModule module;

  /**
   * Whether each get() sees the same client depends on how this provider is bound, not on anything
   * in this class.
   */
  private final Provider<OkHttpClient> defaultOkHttpClientProvider;

  public NetworkModule_ProvideAuthedOkHttpClientFactoryFactory(NetworkModule module, Provider<OkHttpClient> defaultOkHttpClientProvider) {
    this.module = module;
    this.defaultOkHttpClientProvider = defaultOkHttpClientProvider;
  }

  @Override
  public AuthedOkHttpClientFactory get() {
    return provideAuthedOkHttpClientFactory(module, defaultOkHttpClientProvider.get());
  }

  public static NetworkModule_ProvideAuthedOkHttpClientFactoryFactory create(NetworkModule module, Provider<OkHttpClient> defaultOkHttpClientProvider) {
    return new NetworkModule_ProvideAuthedOkHttpClientFactoryFactory(module, defaultOkHttpClientProvider);
  }

  /**
   * Takes an already resolved client instead of a provider, with the same null check as get().
   */
  public static AuthedOkHttpClientFactory provideAuthedOkHttpClientFactory(NetworkModule instance, OkHttpClient defaultOkHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthedOkHttpClientFactory(defaultOkHttpClient));
  }
}
