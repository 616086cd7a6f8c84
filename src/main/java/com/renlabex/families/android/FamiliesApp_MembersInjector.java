/*
 * Fills FamiliesApp's injected fields from six providers that the injector holds from construction
 * on. injectMembers writes each field through its own static setter: five fields receive the
 * provider object itself, and one value is resolved for the migrator. Because those five fields
 * keep providers, none of their services is requested during injection. The setters are public
 * static, so they can be called without an injector instance.
 */
package com.renlabex.families.android;

import com.renlabex.families.android.data.api.UnauthedApi;
import com.renlabex.families.android.data.service.Daemon;
import com.renlabex.families.android.data.service.user.FamiliesUserService;
import com.renlabex.families.android.data.session.FamiliesSessionMigrator;
import com.renlabex.families.android.data.session.SessionService;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FamiliesApp_MembersInjector implements MembersInjector<FamiliesApp> {
  // FamiliesApp receives this provider itself, so the daemon set is only requested when onCreate
  // calls get().
  private final Provider<Set<Daemon>> daemonProvider;

  private final Provider<FamiliesSessionMigrator> sessionMigratorProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<FamiliesUserService> userServiceProvider;

  private final Provider<UnauthedApi> unauthedApiProvider;

  private final Provider<OkHttpClient> transientAuthedOkHttpClientProvider;

  // Stores the providers without calling any of them, so building the injector requests no
  // dependency.
  public FamiliesApp_MembersInjector(Provider<Set<Daemon>> daemonProvider,
      Provider<FamiliesSessionMigrator> sessionMigratorProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<FamiliesUserService> userServiceProvider, Provider<UnauthedApi> unauthedApiProvider,
      Provider<OkHttpClient> transientAuthedOkHttpClientProvider) {
    this.daemonProvider = daemonProvider;
    this.sessionMigratorProvider = sessionMigratorProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.unauthedApiProvider = unauthedApiProvider;
    this.transientAuthedOkHttpClientProvider = transientAuthedOkHttpClientProvider;
  }

  // Static factory that returns a new injector on each call, taking the same six providers in
  // constructor order.
  public static MembersInjector<FamiliesApp> create(Provider<Set<Daemon>> daemonProvider,
      Provider<FamiliesSessionMigrator> sessionMigratorProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<FamiliesUserService> userServiceProvider, Provider<UnauthedApi> unauthedApiProvider,
      Provider<OkHttpClient> transientAuthedOkHttpClientProvider) {
    return new FamiliesApp_MembersInjector(daemonProvider, sessionMigratorProvider, sessionServiceProvider, userServiceProvider, unauthedApiProvider, transientAuthedOkHttpClientProvider);
  }

  @Override
  public void injectMembers(FamiliesApp instance) {
    // Only the migrator is resolved here; every other member stays a Provider.
    injectDaemonProvider(instance, daemonProvider);
    // get() runs here, so the migrator and what it depends on are obtained during injection. This
    // happens before FamiliesApp.onCreate, after its super call, invokes migrate().
    injectSessionMigrator(instance, sessionMigratorProvider.get());
    injectSessionServiceProvider(instance, sessionServiceProvider);
    injectUserServiceProvider(instance, userServiceProvider);
    injectUnauthedApiProvider(instance, unauthedApiProvider);
    injectTransientAuthedOkHttpClientProvider(instance, transientAuthedOkHttpClientProvider);
  }

  // Each static setter writes one package-visible FamiliesApp field directly with no null check,
  // so a null argument is stored as it is.
  public static void injectDaemonProvider(FamiliesApp instance,
      Provider<Set<Daemon>> daemonProvider) {
    instance.daemonProvider = daemonProvider;
  }

  // Receives the resolved migrator, not a provider. FamiliesApp.onCreate later calls migrate() on
  // exactly this instance.
  public static void injectSessionMigrator(FamiliesApp instance,
      FamiliesSessionMigrator sessionMigrator) {
    instance.sessionMigrator = sessionMigrator;
  }

  public static void injectSessionServiceProvider(FamiliesApp instance,
      Provider<SessionService> sessionServiceProvider) {
    instance.sessionServiceProvider = sessionServiceProvider;
  }

  public static void injectUserServiceProvider(FamiliesApp instance,
      Provider<FamiliesUserService> userServiceProvider) {
    instance.userServiceProvider = userServiceProvider;
  }

  public static void injectUnauthedApiProvider(FamiliesApp instance,
      Provider<UnauthedApi> unauthedApiProvider) {
    instance.unauthedApiProvider = unauthedApiProvider;
  }

  // Stores the provider behind FamiliesApp.transientAuthedOkHttpClient(), which calls get() on
  // each use.
  public static void injectTransientAuthedOkHttpClientProvider(FamiliesApp instance,
      Provider<OkHttpClient> transientAuthedOkHttpClientProvider) {
    instance.transientAuthedOkHttpClientProvider = transientAuthedOkHttpClientProvider;
  }
}
