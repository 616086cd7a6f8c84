/*
 * Supplies the SecureStore from StorageModule, the same module that backs the session store and
 * shared-preference factories in this package. get() resolves Context first and Gson second, then
 * passes both with the held module to provideSecureStore. A null return raises
 * NullPointerException.
 */
package com.renlabex.families.android.di.data;

import android.content.Context;

import com.google.gson.Gson;
import com.renlabex.families.android.data.persistence.secure.SecureStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideSecureStoreFactory implements Factory<SecureStore> {
  /**
   * A fixed module reference; only the Context and Gson are resolved anew on each get().
   */
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideSecureStoreFactory(StorageModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SecureStore get() {
    return provideSecureStore(module, contextProvider.get(), gsonProvider.get());
  }

  public static StorageModule_ProvideSecureStoreFactory create(StorageModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideSecureStoreFactory(module, contextProvider, gsonProvider);
  }

  /**
   * Skips both providers, for callers that already hold the Context and Gson.
   */
  public static SecureStore provideSecureStore(StorageModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecureStore(context, gson));
  }
}
