/*
 * Dagger factory that assembles a SettingsService from four dependencies by calling
 * SettingsModule.provideSettingsService. get() resolves each provider and forwards the values to
 * the static provide method, while create() only wraps the module and providers without resolving
 * anything. Dependencies are therefore looked up once per get() call, not when the factory is
 * built.
 */
package com.renlabex.families.android.ui.settings;

import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableStore;
import com.renlabex.families.android.data.service.feature.centre.CentreShowService;
import com.renlabex.families.android.data.service.feature.settings.SettingsService;
import com.renlabex.families.android.data.service.user.UserService;
import com.renlabex.families.android.data.session.SessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsServiceFactory implements Factory<SettingsService> {
  private final SettingsModule module;

  private final Provider<UserService> userServiceProvider;

  private final Provider<RemoteConfigurableStore> remoteConfigurableStoreProvider;

  private final Provider<SessionService> sessionServiceProvider;

  /**
   * Supplies a CentreShowService.Factory rather than a CentreShowService, so the module receives
   * something that makes centre-show services instead of a ready instance.
   */
  private final Provider<CentreShowService.Factory> centreShowFactoryFactoryProvider;

  public SettingsModule_ProvideSettingsServiceFactory(SettingsModule module,
      Provider<UserService> userServiceProvider,
      Provider<RemoteConfigurableStore> remoteConfigurableStoreProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<CentreShowService.Factory> centreShowFactoryFactoryProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.remoteConfigurableStoreProvider = remoteConfigurableStoreProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.centreShowFactoryFactoryProvider = centreShowFactoryFactoryProvider;
  }

  @Override
  public SettingsService get() {
    // Arguments are evaluated left to right: user service, remote config store, session service,
    // then the centre-show factory; if one provider throws, the later ones are never resolved.
    return provideSettingsService(module, userServiceProvider.get(), remoteConfigurableStoreProvider.get(), sessionServiceProvider.get(), centreShowFactoryFactoryProvider.get());
  }

  public static SettingsModule_ProvideSettingsServiceFactory create(SettingsModule module,
      Provider<UserService> userServiceProvider,
      Provider<RemoteConfigurableStore> remoteConfigurableStoreProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<CentreShowService.Factory> centreShowFactoryFactoryProvider) {
    return new SettingsModule_ProvideSettingsServiceFactory(module, userServiceProvider, remoteConfigurableStoreProvider, sessionServiceProvider, centreShowFactoryFactoryProvider);
  }

  public static SettingsService provideSettingsService(SettingsModule instance,
      UserService userService, RemoteConfigurableStore remoteConfigurableStore,
      SessionService sessionService, CentreShowService.Factory centreShowFactoryFactory) {
    // A null result from the module method raises NullPointerException here instead of being
    // handed to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsService(userService, remoteConfigurableStore, sessionService, centreShowFactoryFactory));
  }
}
