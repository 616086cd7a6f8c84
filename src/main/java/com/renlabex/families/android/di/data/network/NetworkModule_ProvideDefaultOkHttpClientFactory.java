/*
 * Builds the default OkHttpClient by resolving two Interceptor sets, a Dns and a
 * GooglePlayProviderInstaller on every get(), then passing all four to
 * NetworkModule.provideDefaultOkHttpClient. Java evaluates the arguments left to right, so every
 * provider runs before the module does. The module's result is checked for null.
 */
package com.renlabex.families.android.di.data.network;

import com.renlabex.families.android.data.api.GooglePlayProviderInstaller;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import javax.inject.Provider;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Supplies the default OkHttpClient built from both interceptor sets, the Dns and the provider installer.
 */
public final class NetworkModule_ProvideDefaultOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * This field and the next share the type Set<Interceptor>, so the compiler cannot catch the two
   * being swapped in the constructor or in create(). Keep the argument order aligned with the
   * module method.
   */
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Set<Interceptor>> networkInterceptorsProvider;

  private final Provider<Dns> dnsProvider;

  /**
   * The installer is resolved on every get() and given to the module even though the parameter is
   * named unused. Because of this, its creation happens before the client is built.
   */
  private final Provider<GooglePlayProviderInstaller> unusedProvider;

  public NetworkModule_ProvideDefaultOkHttpClientFactory(NetworkModule module, Provider<Set<Interceptor>> interceptorsProvider, Provider<Set<Interceptor>> networkInterceptorsProvider, Provider<Dns> dnsProvider, Provider<GooglePlayProviderInstaller> unusedProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
    this.dnsProvider = dnsProvider;
    this.unusedProvider = unusedProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideDefaultOkHttpClient(module, interceptorsProvider.get(), networkInterceptorsProvider.get(), dnsProvider.get(), unusedProvider.get());
  }

  public static NetworkModule_ProvideDefaultOkHttpClientFactory create(NetworkModule module, Provider<Set<Interceptor>> interceptorsProvider, Provider<Set<Interceptor>> networkInterceptorsProvider, Provider<Dns> dnsProvider, Provider<GooglePlayProviderInstaller> unusedProvider) {
    return new NetworkModule_ProvideDefaultOkHttpClientFactory(module, interceptorsProvider, networkInterceptorsProvider, dnsProvider, unusedProvider);
  }

  public static OkHttpClient provideDefaultOkHttpClient(NetworkModule instance, Set<Interceptor> interceptors, Set<Interceptor> networkInterceptors, Dns dns, GooglePlayProviderInstaller unused) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultOkHttpClient(interceptors, networkInterceptors, dns, unused));
  }
}
