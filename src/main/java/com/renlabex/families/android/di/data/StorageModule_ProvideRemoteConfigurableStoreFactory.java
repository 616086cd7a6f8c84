/*
 * Supplies a RemoteConfigurableStore from StorageModule using Gson. The module instance is fixed
 * at construction, while Gson comes from its provider on every get(). The module call is repeated
 * for each get(), so sharing one store depends on scoping outside this class. A null store raises
 * NullPointerException.
 */
package com.renlabex.families.android.di.data;

import com.google.gson.Gson;
import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideRemoteConfigurableStoreFactory implements Factory<RemoteConfigurableStore> {
  private final StorageModule module;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideRemoteConfigurableStoreFactory(StorageModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemoteConfigurableStore get() {
    return provideRemoteConfigurableStore(module, gsonProvider.get());
  }

  public static StorageModule_ProvideRemoteConfigurableStoreFactory create(StorageModule module,
      Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideRemoteConfigurableStoreFactory(module, gsonProvider);
  }

  /**
   * Direct entry when the caller already has a Gson; it bypasses the provider.
   */
  public static RemoteConfigurableStore provideRemoteConfigurableStore(StorageModule instance,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigurableStore(gson));
  }
}
