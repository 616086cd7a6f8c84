/*
 * Supplies Session.Factory through SessionModule's companion object from a session store factory,
 * the SecureStore, an authentication service factory, an API factory, the DatabaseOpenHelper and a
 * SessionService provider. The SessionService factory in this package takes a
 * Provider<Session.Factory>, and this class takes a Provider<SessionService>, so the two reach
 * each other only through providers. Keeping this one unresolved means building a Session.Factory
 * does not first require a SessionService. Null results from the companion raise
 * NullPointerException.
 */
package com.renlabex.families.android.di.data;

import com.renlabex.families.android.data.api.Api;
import com.renlabex.families.android.data.authentication.AuthenticationService;
import com.renlabex.families.android.data.persistence.database.DatabaseOpenHelper;
import com.renlabex.families.android.data.persistence.secure.SecureStore;
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore;
import com.renlabex.families.android.data.session.Session;
import com.renlabex.families.android.data.session.SessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_Companion_ProvideSessionFactoryFactory implements Factory<Session.Factory> {
  /**
   * Every field is a provider rather than a value, so construction builds nothing and only stores
   * the six references.
   */
  private final Provider<SessionStore.Factory> sessionStoreFactoryProvider;

  private final Provider<SecureStore> secureStoreProvider;

  private final Provider<AuthenticationService.Factory> authenticationServiceFactoryProvider;

  private final Provider<Api.Factory> apiFactoryProvider;

  private final Provider<DatabaseOpenHelper> databaseOpenHelperProvider;

  /**
   * Kept as a Provider all the way into the companion, which decides when, or whether, a
   * SessionService is requested.
   */
  private final Provider<SessionService> sessionServiceProvider;

  public SessionModule_Companion_ProvideSessionFactoryFactory(
      Provider<SessionStore.Factory> sessionStoreFactoryProvider,
      Provider<SecureStore> secureStoreProvider,
      Provider<AuthenticationService.Factory> authenticationServiceFactoryProvider,
      Provider<Api.Factory> apiFactoryProvider,
      Provider<DatabaseOpenHelper> databaseOpenHelperProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.sessionStoreFactoryProvider = sessionStoreFactoryProvider;
    this.secureStoreProvider = secureStoreProvider;
    this.authenticationServiceFactoryProvider = authenticationServiceFactoryProvider;
    this.apiFactoryProvider = apiFactoryProvider;
    this.databaseOpenHelperProvider = databaseOpenHelperProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  /**
   * The first five providers are resolved in the listed order on every get(), before the companion
   * runs; the session service provider is handed on unresolved.
   * Whether repeated calls share one store or helper depends on those providers.
   */
  @Override
  public Session.Factory get() {
    return provideSessionFactory(sessionStoreFactoryProvider.get(), secureStoreProvider.get(), authenticationServiceFactoryProvider.get(), apiFactoryProvider.get(), databaseOpenHelperProvider.get(), sessionServiceProvider);
  }

  public static SessionModule_Companion_ProvideSessionFactoryFactory create(
      Provider<SessionStore.Factory> sessionStoreFactoryProvider,
      Provider<SecureStore> secureStoreProvider,
      Provider<AuthenticationService.Factory> authenticationServiceFactoryProvider,
      Provider<Api.Factory> apiFactoryProvider,
      Provider<DatabaseOpenHelper> databaseOpenHelperProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new SessionModule_Companion_ProvideSessionFactoryFactory(sessionStoreFactoryProvider, secureStoreProvider, authenticationServiceFactoryProvider, apiFactoryProvider, databaseOpenHelperProvider, sessionServiceProvider);
  }

  /**
   * The last parameter is Provider<SessionService>, not SessionService. If it became a resolved
   * value, get() would call sessionServiceProvider.get() up front, and a provider that in turn
   * needs a Session.Factory from this class would make each resolution trigger the other.
   */
  public static Session.Factory provideSessionFactory(SessionStore.Factory sessionStoreFactory,
      SecureStore secureStore, AuthenticationService.Factory authenticationServiceFactory,
      Api.Factory apiFactory, DatabaseOpenHelper databaseOpenHelper,
      Provider<SessionService> sessionService) {
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideSessionFactory(sessionStoreFactory, secureStore, authenticationServiceFactory, apiFactory, databaseOpenHelper, sessionService));
  }
}
