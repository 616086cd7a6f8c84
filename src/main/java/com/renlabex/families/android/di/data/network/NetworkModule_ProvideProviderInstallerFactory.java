/*
 * Obtains a GooglePlayProviderInstaller from NetworkModule.provideProviderInstaller, using the
 * Context taken from its provider on each get(). A null result raises NullPointerException.
 */
package com.renlabex.families.android.di.data.network;

import android.content.Context;
import com.renlabex.families.android.data.api.GooglePlayProviderInstaller;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the GooglePlayProviderInstaller, which installs the security provider as it is built.
 */
public final class NetworkModule_ProvideProviderInstallerFactory implements Factory<GooglePlayProviderInstaller> {
  private final NetworkModule module;

  /**
   * The class keeps only this provider, never the Context itself; the Context is resolved anew on
   * each get().
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideProviderInstallerFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GooglePlayProviderInstaller get() {
    // Any work the module does while building the installer runs here, on whichever thread calls
    // get().
    return provideProviderInstaller(module, contextProvider.get());
  }

  public static NetworkModule_ProvideProviderInstallerFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideProviderInstallerFactory(module, contextProvider);
  }

  /**
   * Static path with the same null check, for a Context already at hand.
   */
  public static GooglePlayProviderInstaller provideProviderInstaller(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideProviderInstaller(context));
  }
}
