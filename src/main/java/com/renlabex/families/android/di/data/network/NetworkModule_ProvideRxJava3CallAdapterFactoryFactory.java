/*
 * Delegates each get() to NetworkModule.provideRxJava3CallAdapterFactory, which takes no
 * arguments, and turns a null result into NullPointerException.
 */
package com.renlabex.families.android.di.data.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.CallAdapter;

/**
 * Supplies the RxJava 3 call adapter factory.
 */
public final class NetworkModule_ProvideRxJava3CallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  public NetworkModule_ProvideRxJava3CallAdapterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    return provideRxJava3CallAdapterFactory(module);
  }

  public static NetworkModule_ProvideRxJava3CallAdapterFactoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRxJava3CallAdapterFactoryFactory(module);
  }

  /**
   * This factory and the RxJava 1 one both yield CallAdapter.Factory; the only difference between
   * them is the module method called here.
   */
  public static CallAdapter.Factory provideRxJava3CallAdapterFactory(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRxJava3CallAdapterFactory());
  }
}
