/*
 * Dagger factory that builds the OkHttpClient returned by
 * NetworkModule.provideTransientAuthedOkHttpClient from a default OkHttpClient and a
 * TransientAuthInterceptor. A component can call create with providers and later call get, or it
 * can call the static provide method with ready instances. Both routes end in the same module call
 * and the same null check.
 */
package com.renlabex.families.android.di.data.network;

import com.renlabex.families.android.data.authentication.TransientAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideTransientAuthedOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> defaultOkHttpClientProvider;

  private final Provider<TransientAuthInterceptor> transientAuthInterceptorProvider;

  public NetworkModule_ProvideTransientAuthedOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient> defaultOkHttpClientProvider,
      Provider<TransientAuthInterceptor> transientAuthInterceptorProvider) {
    this.module = module;
    this.defaultOkHttpClientProvider = defaultOkHttpClientProvider;
    this.transientAuthInterceptorProvider = transientAuthInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here. Each call pulls a value from both providers and asks the module
    // again, so whether callers share one client depends on how the providers and the binding are
    // scoped.
    return provideTransientAuthedOkHttpClient(module, defaultOkHttpClientProvider.get(), transientAuthInterceptorProvider.get());
  }

  public static NetworkModule_ProvideTransientAuthedOkHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient> defaultOkHttpClientProvider,
      Provider<TransientAuthInterceptor> transientAuthInterceptorProvider) {
    return new NetworkModule_ProvideTransientAuthedOkHttpClientFactory(module, defaultOkHttpClientProvider, transientAuthInterceptorProvider);
  }

  public static OkHttpClient provideTransientAuthedOkHttpClient(NetworkModule instance,
      OkHttpClient defaultOkHttpClient, TransientAuthInterceptor transientAuthInterceptor) {
    // checkNotNullFromProvides turns a null returned by the module method into an exception at
    // injection time, so null never reaches the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideTransientAuthedOkHttpClient(defaultOkHttpClient, transientAuthInterceptor));
  }
}
