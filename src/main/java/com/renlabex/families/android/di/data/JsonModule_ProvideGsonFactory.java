/*
 * Supplies the Gson instance from JsonModule. Each get() calls provideGson afresh, so whether
 * consumers share one Gson depends on the module or on an outer scoped provider.
 */
package com.renlabex.families.android.di.data;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonModule_ProvideGsonFactory implements Factory<Gson> {
  private final JsonModule module;

  public JsonModule_ProvideGsonFactory(JsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static JsonModule_ProvideGsonFactory create(JsonModule module) {
    return new JsonModule_ProvideGsonFactory(module);
  }

  /**
   * Throws NullPointerException if provideGson returns null.
   */
  public static Gson provideGson(JsonModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
