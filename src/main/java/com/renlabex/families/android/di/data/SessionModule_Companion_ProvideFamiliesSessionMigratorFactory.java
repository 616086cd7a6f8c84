/*
 * Assembles a FamiliesSessionMigrator through SessionModule's companion object from a Context, an
 * ApplicationVersionMigrator, Gson, the SessionService and the FamiliesUserService. Every get()
 * resolves all five providers eagerly, in that order, before the companion runs. A provider that
 * throws therefore stops the later ones, and no migrator is built. The factory caches nothing
 * itself, and a null result from the companion surfaces as NullPointerException.
 */
package com.renlabex.families.android.di.data;

import android.content.Context;

import com.google.gson.Gson;
import com.renlabex.families.android.data.service.user.FamiliesUserService;
import com.renlabex.families.android.data.session.FamiliesSessionMigrator;
import com.renlabex.families.android.data.session.SessionService;
import com.renlabex.families.android.utility.migration.ApplicationVersionMigrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_Companion_ProvideFamiliesSessionMigratorFactory implements Factory<FamiliesSessionMigrator> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationVersionMigrator> applicationVersionMigratorProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Unlike the provider passed to the Session.Factory companion, this one is resolved on the spot,
   * so a SessionService must already be obtainable whenever get() runs.
   */
  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<FamiliesUserService> userServiceProvider;

  public SessionModule_Companion_ProvideFamiliesSessionMigratorFactory(
      Provider<Context> contextProvider,
      Provider<ApplicationVersionMigrator> applicationVersionMigratorProvider,
      Provider<Gson> gsonProvider, Provider<SessionService> sessionServiceProvider,
      Provider<FamiliesUserService> userServiceProvider) {
    this.contextProvider = contextProvider;
    this.applicationVersionMigratorProvider = applicationVersionMigratorProvider;
    this.gsonProvider = gsonProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Five provider calls per invocation, and none of their results are kept, so a second get() asks
   * every provider again.
   */
  @Override
  public FamiliesSessionMigrator get() {
    return provideFamiliesSessionMigrator(contextProvider.get(), applicationVersionMigratorProvider.get(), gsonProvider.get(), sessionServiceProvider.get(), userServiceProvider.get());
  }

  public static SessionModule_Companion_ProvideFamiliesSessionMigratorFactory create(
      Provider<Context> contextProvider,
      Provider<ApplicationVersionMigrator> applicationVersionMigratorProvider,
      Provider<Gson> gsonProvider, Provider<SessionService> sessionServiceProvider,
      Provider<FamiliesUserService> userServiceProvider) {
    return new SessionModule_Companion_ProvideFamiliesSessionMigratorFactory(contextProvider, applicationVersionMigratorProvider, gsonProvider, sessionServiceProvider, userServiceProvider);
  }

  /**
   * Static form for callers that already hold all five dependencies; it skips the providers and
   * adds only the null check.
   */
  public static FamiliesSessionMigrator provideFamiliesSessionMigrator(Context context,
      ApplicationVersionMigrator applicationVersionMigrator, Gson gson,
      SessionService sessionService, FamiliesUserService userService) {
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideFamiliesSessionMigrator(context, applicationVersionMigrator, gson, sessionService, userService));
  }
}
