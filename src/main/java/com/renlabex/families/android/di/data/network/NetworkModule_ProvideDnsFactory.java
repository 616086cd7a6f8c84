/*
 * Returns the Dns from NetworkModule.provideDns on each get(), using no inputs besides the module,
 * and throws NullPointerException if the module returns null.
 */
package com.renlabex.families.android.di.data.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Dns;

/**
 * Supplies the Dns of the default client.
 */
public final class NetworkModule_ProvideDnsFactory implements Factory<Dns> {
  private final NetworkModule module;

  public NetworkModule_ProvideDnsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Dns get() {
    return provideDns(module);
  }

  public static NetworkModule_ProvideDnsFactory create(NetworkModule module) {
    return new NetworkModule_ProvideDnsFactory(module);
  }

  /**
   * Static form that works without a factory instance.
   */
  public static Dns provideDns(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDns());
  }
}
