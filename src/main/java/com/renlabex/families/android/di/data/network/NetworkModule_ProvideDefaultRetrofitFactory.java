/*
 * Produces a Retrofit by resolving an OkHttpClient, the Converter.Factory set and the
 * CallAdapter.Factory set on each get(), then passing them to
 * NetworkModule.provideDefaultRetrofit. The client is resolved first, from whatever OkHttpClient
 * binding the graph holds, and the module's result is checked for null.
 */
package com.renlabex.families.android.di.data.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Supplies the Retrofit of the default client.
 */
public final class NetworkModule_ProvideDefaultRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * This class does not tie the client to any particular factory; the binding chosen for this
   * provider decides which client the Retrofit wraps.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Set<Converter.Factory>> convertersProvider;

  private final Provider<Set<CallAdapter.Factory>> callAdaptersProvider;

  public NetworkModule_ProvideDefaultRetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Set<Converter.Factory>> convertersProvider, Provider<Set<CallAdapter.Factory>> callAdaptersProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.convertersProvider = convertersProvider;
    this.callAdaptersProvider = callAdaptersProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() asks all three providers again before calling the module, in constructor order:
    // client, then converters, then call adapters.
    return provideDefaultRetrofit(module, okHttpClientProvider.get(), convertersProvider.get(), callAdaptersProvider.get());
  }

  public static NetworkModule_ProvideDefaultRetrofitFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Set<Converter.Factory>> convertersProvider, Provider<Set<CallAdapter.Factory>> callAdaptersProvider) {
    return new NetworkModule_ProvideDefaultRetrofitFactory(module, okHttpClientProvider, convertersProvider, callAdaptersProvider);
  }

  public static Retrofit provideDefaultRetrofit(NetworkModule instance, OkHttpClient okHttpClient, Set<Converter.Factory> converters, Set<CallAdapter.Factory> callAdapters) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultRetrofit(okHttpClient, converters, callAdapters));
  }
}
