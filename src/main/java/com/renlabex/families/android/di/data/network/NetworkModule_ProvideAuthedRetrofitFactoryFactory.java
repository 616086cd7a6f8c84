/*
 * Produces an AuthedRetrofitFactory from a set of Converter.Factory and a set of
 * CallAdapter.Factory. Each set is taken from its provider on every get() and handed to
 * NetworkModule.provideAuthedRetrofitFactory, and a null result from the module raises
 * NullPointerException.
 */
package com.renlabex.families.android.di.data.network;

import com.renlabex.families.android.data.api.AuthedRetrofitFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import javax.inject.Provider;
import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * Supplies the factory of per-session Retrofits. Unscoped.
 */
public final class NetworkModule_ProvideAuthedRetrofitFactoryFactory implements Factory<AuthedRetrofitFactory> {
  private final NetworkModule module;

  /**
   * This class adds no ordering to the set. The module receives it exactly as the provider returns
   * it, and an empty set reaches the module unchanged.
   */
  private final Provider<Set<Converter.Factory>> convertersProvider;

  /**
   * Handled like the converter set: passed through as resolved, with no checks.
   */
  private final Provider<Set<CallAdapter.Factory>> callAdaptersProvider;

  public NetworkModule_ProvideAuthedRetrofitFactoryFactory(NetworkModule module, Provider<Set<Converter.Factory>> convertersProvider, Provider<Set<CallAdapter.Factory>> callAdaptersProvider) {
    this.module = module;
    this.convertersProvider = convertersProvider;
    this.callAdaptersProvider = callAdaptersProvider;
  }

  @Override
  public AuthedRetrofitFactory get() {
    return provideAuthedRetrofitFactory(module, convertersProvider.get(), callAdaptersProvider.get());
  }

  public static NetworkModule_ProvideAuthedRetrofitFactoryFactory create(NetworkModule module, Provider<Set<Converter.Factory>> convertersProvider, Provider<Set<CallAdapter.Factory>> callAdaptersProvider) {
    return new NetworkModule_ProvideAuthedRetrofitFactoryFactory(module, convertersProvider, callAdaptersProvider);
  }

  /**
   * Only the module's result is null-checked; the two sets themselves are not checked here.
   */
  public static AuthedRetrofitFactory provideAuthedRetrofitFactory(NetworkModule instance, Set<Converter.Factory> converters, Set<CallAdapter.Factory> callAdapters) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthedRetrofitFactory(converters, callAdapters));
  }
}
