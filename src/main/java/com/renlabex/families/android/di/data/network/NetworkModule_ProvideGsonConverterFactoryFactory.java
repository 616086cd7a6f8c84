/*
 * Wraps NetworkModule.provideGsonConverterFactory: each get() fetches the Gson from its provider
 * and hands it to the module, whose Converter.Factory result is checked for null.
 */
package com.renlabex.families.android.di.data.network;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Converter;

/**
 * Supplies the Gson converter factory built on the app Gson.
 */
public final class NetworkModule_ProvideGsonConverterFactoryFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  /**
   * The Gson configuration the converter uses is decided by this provider's binding; this class
   * passes it through untouched.
   */
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideGsonConverterFactoryFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideGsonConverterFactory(module, gsonProvider.get());
  }

  public static NetworkModule_ProvideGsonConverterFactoryFactory create(NetworkModule module, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
  }

  /**
   * Same null check as get(), for callers that already have a Gson in hand.
   */
  public static Converter.Factory provideGsonConverterFactory(NetworkModule instance, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonConverterFactory(gson));
  }
}
