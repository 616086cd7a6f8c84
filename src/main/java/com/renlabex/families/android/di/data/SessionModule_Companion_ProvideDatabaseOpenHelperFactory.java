/*
 * Supplies the DatabaseOpenHelper through SessionModule's companion object. get() resolves the
 * Context provider and then the Gson provider, in that order, and passes both on. Nothing is
 * cached here, so each get() reaches the companion again unless a wrapping provider scopes it.
 */
package com.renlabex.families.android.di.data;

import android.content.Context;

import com.google.gson.Gson;
import com.renlabex.families.android.data.persistence.database.DatabaseOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_Companion_ProvideDatabaseOpenHelperFactory implements Factory<DatabaseOpenHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SessionModule_Companion_ProvideDatabaseOpenHelperFactory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DatabaseOpenHelper get() {
    return provideDatabaseOpenHelper(contextProvider.get(), gsonProvider.get());
  }

  public static SessionModule_Companion_ProvideDatabaseOpenHelperFactory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new SessionModule_Companion_ProvideDatabaseOpenHelperFactory(contextProvider, gsonProvider);
  }

  /**
   * Static path for arguments that are already resolved; a null helper from the companion ends in
   * NullPointerException.
   */
  public static DatabaseOpenHelper provideDatabaseOpenHelper(Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideDatabaseOpenHelper(context, gson));
  }
}
