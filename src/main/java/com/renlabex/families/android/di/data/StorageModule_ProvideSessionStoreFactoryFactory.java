/*
 * Supplies SessionStore.Factory, a factory of stores rather than a store, from StorageModule using
 * a Context and Gson. Its result feeds both the Session.Factory and SessionService factories in
 * this package, each of which takes a provider of it. Each get() resolves Context then Gson and
 * asks the module again. A null factory raises NullPointerException.
 */
package com.renlabex.families.android.di.data;

import android.content.Context;

import com.google.gson.Gson;
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideSessionStoreFactoryFactory implements Factory<SessionStore.Factory> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideSessionStoreFactoryFactory(StorageModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SessionStore.Factory get() {
    return provideSessionStoreFactory(module, contextProvider.get(), gsonProvider.get());
  }

  public static StorageModule_ProvideSessionStoreFactoryFactory create(StorageModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideSessionStoreFactoryFactory(module, contextProvider, gsonProvider);
  }

  /**
   * Static route for callers with resolved arguments; it adds only the null check.
   */
  public static SessionStore.Factory provideSessionStoreFactory(StorageModule instance,
      Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionStoreFactory(context, gson));
  }
}
