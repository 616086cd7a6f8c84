/*
 * Delegates to NetworkModule.provideRestInterceptor on every get() and rejects a null result with
 * NullPointerException.
 */
package com.renlabex.families.android.di.data.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

/**
 * Supplies the REST header interceptor. Unscoped: each get() builds a new one.
 */
public final class NetworkModule_ProvideRestInterceptorFactory implements Factory<Interceptor> {
  /**
   * The only state: there are no providers because the module method takes no arguments.
   */
  private final NetworkModule module;

  public NetworkModule_ProvideRestInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideRestInterceptor(module);
  }

  public static NetworkModule_ProvideRestInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRestInterceptorFactory(module);
  }

  /**
   * Lets callers use a module instance directly, bypassing the factory.
   */
  public static Interceptor provideRestInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRestInterceptor());
  }
}
