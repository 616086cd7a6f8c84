/*
 * Supplies the SessionService through SessionModule's companion object from the SecureStore, a
 * SessionRegistrar, a Session.Factory and a SessionStore.Factory. All four providers are resolved
 * eagerly on each get(), in constructor order, before the companion runs. Because the
 * Session.Factory factory receives only a Provider<SessionService>, resolving a Session.Factory
 * here does not call back into this factory's get(). A null result from the companion ends in
 * NullPointerException.
 */
package com.renlabex.families.android.di.data;

import com.renlabex.families.android.data.persistence.secure.SecureStore;
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore;
import com.renlabex.families.android.data.session.Session;
import com.renlabex.families.android.data.session.SessionRegistrar;
import com.renlabex.families.android.data.session.SessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_Companion_ProvideSessionServiceFactory implements Factory<SessionService> {
  private final Provider<SecureStore> secureStoreProvider;

  private final Provider<SessionRegistrar> sessionRegistrarProvider;

  /**
   * Resolved to a concrete Session.Factory on each get(); the loop with SessionService is cut on
   * the other side, where the service stays a provider.
   */
  private final Provider<Session.Factory> sessionFactoryProvider;

  private final Provider<SessionStore.Factory> sessionStoreFactoryProvider;

  public SessionModule_Companion_ProvideSessionServiceFactory(
      Provider<SecureStore> secureStoreProvider,
      Provider<SessionRegistrar> sessionRegistrarProvider,
      Provider<Session.Factory> sessionFactoryProvider,
      Provider<SessionStore.Factory> sessionStoreFactoryProvider) {
    this.secureStoreProvider = secureStoreProvider;
    this.sessionRegistrarProvider = sessionRegistrarProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
    this.sessionStoreFactoryProvider = sessionStoreFactoryProvider;
  }

  @Override
  public SessionService get() {
    return provideSessionService(secureStoreProvider.get(), sessionRegistrarProvider.get(), sessionFactoryProvider.get(), sessionStoreFactoryProvider.get());
  }

  public static SessionModule_Companion_ProvideSessionServiceFactory create(
      Provider<SecureStore> secureStoreProvider,
      Provider<SessionRegistrar> sessionRegistrarProvider,
      Provider<Session.Factory> sessionFactoryProvider,
      Provider<SessionStore.Factory> sessionStoreFactoryProvider) {
    return new SessionModule_Companion_ProvideSessionServiceFactory(secureStoreProvider, sessionRegistrarProvider, sessionFactoryProvider, sessionStoreFactoryProvider);
  }

  /**
   * Static path for callers holding all four values; it adds only the null check to the companion
   * call.
   */
  public static SessionService provideSessionService(SecureStore secureStore,
      SessionRegistrar sessionRegistrar, Session.Factory sessionFactory,
      SessionStore.Factory sessionStoreFactory) {
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideSessionService(secureStore, sessionRegistrar, sessionFactory, sessionStoreFactory));
  }
}
