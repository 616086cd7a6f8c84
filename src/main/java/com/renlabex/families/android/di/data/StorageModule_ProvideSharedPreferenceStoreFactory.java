/*
 * Supplies a SharedPreferenceStore from StorageModule using a Context and Gson. Construction only
 * stores the module and two providers. get() resolves Context then Gson, calls
 * provideSharedPreferenceStore on the module and null-checks the result, throwing
 * NullPointerException on null. Nothing is cached, so repeated get() calls reach the module each
 * time unless an outer provider scopes it.
 */
package com.renlabex.families.android.di.data;

import android.content.Context;

import com.google.gson.Gson;
import com.renlabex.families.android.data.persistence.sharedpreferences.SharedPreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideSharedPreferenceStoreFactory implements Factory<SharedPreferenceStore> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideSharedPreferenceStoreFactory(StorageModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SharedPreferenceStore get() {
    return provideSharedPreferenceStore(module, contextProvider.get(), gsonProvider.get());
  }

  /**
   * Equivalent to the public constructor; either one leaves the providers unresolved until get().
   */
  public static StorageModule_ProvideSharedPreferenceStoreFactory create(StorageModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideSharedPreferenceStoreFactory(module, contextProvider, gsonProvider);
  }

  public static SharedPreferenceStore provideSharedPreferenceStore(StorageModule instance,
      Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferenceStore(context, gson));
  }
}
