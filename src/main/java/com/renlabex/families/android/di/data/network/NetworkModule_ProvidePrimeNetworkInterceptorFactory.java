/*
 * Returns the Set<Interceptor> from NetworkModule.providePrimeNetworkInterceptor each time get()
 * is called, taking no inputs besides the module.
 */
package com.renlabex.families.android.di.data.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import okhttp3.Interceptor;

/**
 * Supplies the (empty) contribution that declares the network interceptor set.
 */
public final class NetworkModule_ProvidePrimeNetworkInterceptorFactory implements Factory<Set<Interceptor>> {
  private final NetworkModule module;

  public NetworkModule_ProvidePrimeNetworkInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Set<Interceptor> get() {
    return providePrimeNetworkInterceptor(module);
  }

  public static NetworkModule_ProvidePrimeNetworkInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvidePrimeNetworkInterceptorFactory(module);
  }

  /**
   * Only a null set is rejected, with NullPointerException; an empty set passes the check and is
   * returned unchanged to the caller.
   */
  public static Set<Interceptor> providePrimeNetworkInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePrimeNetworkInterceptor());
  }
}
