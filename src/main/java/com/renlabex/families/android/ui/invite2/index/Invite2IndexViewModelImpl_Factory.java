/*
 * Builds the index invite view model from two injected dependencies plus a mode chosen by the
 * caller at creation time. get resolves the application and the service factory from their
 * providers, then passes them with the mode to newInstance, which calls the constructor.
 */
package com.renlabex.families.android.ui.invite2.index;

import android.app.Application;

import com.renlabex.families.android.data.service.feature.invite2.index.Invite2IndexService;
import com.renlabex.families.android.ui.invite2.Invite2Mode;

import javax.inject.Provider;

public final class Invite2IndexViewModelImpl_Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<Invite2IndexService.Factory> serviceFactoryProvider;

  public Invite2IndexViewModelImpl_Factory(Provider<Application> applicationProvider,
      Provider<Invite2IndexService.Factory> serviceFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  /**
   * mode is not in the graph, so it arrives per call; each call constructs a new view model, even
   * for the same mode.
   */
  public Invite2IndexViewModelImpl get(Invite2Mode mode) {
    return newInstance(applicationProvider.get(), serviceFactoryProvider.get(), mode);
  }

  public static Invite2IndexViewModelImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<Invite2IndexService.Factory> serviceFactoryProvider) {
    return new Invite2IndexViewModelImpl_Factory(applicationProvider, serviceFactoryProvider);
  }

  /**
   * Static so a view model can be built from already resolved dependencies without any providers.
   */
  public static Invite2IndexViewModelImpl newInstance(Application application,
      Invite2IndexService.Factory serviceFactory, Invite2Mode mode) {
    return new Invite2IndexViewModelImpl(application, serviceFactory, mode);
  }
}
