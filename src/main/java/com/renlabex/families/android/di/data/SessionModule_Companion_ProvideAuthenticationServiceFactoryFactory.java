/*
 * Supplies AuthenticationService.Factory through SessionModule's companion object, so, unlike the
 * module-backed factories here, it holds no module instance. Each get() pulls an UnauthedApi from
 * its provider and passes it to the companion method. A null result raises NullPointerException.
 */
package com.renlabex.families.android.di.data;

import com.renlabex.families.android.data.api.UnauthedApi;
import com.renlabex.families.android.data.authentication.AuthenticationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_Companion_ProvideAuthenticationServiceFactoryFactory implements Factory<AuthenticationService.Factory> {
  /**
   * Only the unauthenticated API is injected, and it is not resolved until get().
   */
  private final Provider<UnauthedApi> unauthedApiProvider;

  public SessionModule_Companion_ProvideAuthenticationServiceFactoryFactory(
      Provider<UnauthedApi> unauthedApiProvider) {
    this.unauthedApiProvider = unauthedApiProvider;
  }

  @Override
  public AuthenticationService.Factory get() {
    return provideAuthenticationServiceFactory(unauthedApiProvider.get());
  }

  public static SessionModule_Companion_ProvideAuthenticationServiceFactoryFactory create(
      Provider<UnauthedApi> unauthedApiProvider) {
    return new SessionModule_Companion_ProvideAuthenticationServiceFactoryFactory(unauthedApiProvider);
  }

  /**
   * Callable directly when an UnauthedApi is already at hand, bypassing the provider.
   */
  public static AuthenticationService.Factory provideAuthenticationServiceFactory(
      UnauthedApi unauthedApi) {
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideAuthenticationServiceFactory(unauthedApi));
  }
}
