/*
 * Dagger factory that obtains UnauthedApi from NetworkModule.provideUnauthedApi, given an
 * OkHttpClient and a Retrofit instance. get resolves both providers and goes through the same
 * static null-checked path that component code can also call directly.
 */
package com.renlabex.families.android.di.data.network;

import com.renlabex.families.android.data.api.UnauthedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUnauthedApiFactory implements Factory<UnauthedApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUnauthedApiFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UnauthedApi get() {
    // The two providers are resolved in argument order on every call, with no caching, so each get
    // performs a new module call.
    return provideUnauthedApi(module, okHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideUnauthedApiFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUnauthedApiFactory(module, okHttpClientProvider, retrofitProvider);
  }

  public static UnauthedApi provideUnauthedApi(NetworkModule instance, OkHttpClient okHttpClient,
      Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideUnauthedApi(okHttpClient, retrofit));
  }
}
