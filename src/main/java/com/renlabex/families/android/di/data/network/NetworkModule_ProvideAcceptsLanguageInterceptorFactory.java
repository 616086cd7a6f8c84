/*
 * Hands out whatever NetworkModule.provideAcceptsLanguageInterceptor returns, calling the module
 * again on every get() and failing with NullPointerException if the module returns null.
 */
package com.renlabex.families.android.di.data.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

/**
 * Supplies the Accept-Language interceptor. Unscoped: each get() builds a new one.
 */
public final class NetworkModule_ProvideAcceptsLanguageInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideAcceptsLanguageInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideAcceptsLanguageInterceptor(module);
  }

  public static NetworkModule_ProvideAcceptsLanguageInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideAcceptsLanguageInterceptorFactory(module);
  }

  /**
   * Static entry that lets other code call the module directly, with the same null check that
   * get() applies.
   */
  public static Interceptor provideAcceptsLanguageInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAcceptsLanguageInterceptor());
  }
}
