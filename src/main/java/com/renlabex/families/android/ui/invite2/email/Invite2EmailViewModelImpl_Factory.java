/*
 * Builds the email invite view model from two injected dependencies plus two values chosen by the
 * caller at creation time. get resolves the application and the service factory from their
 * providers, then passes them with the caller's mode and initial email to newInstance, which calls
 * the constructor.
 */
package com.renlabex.families.android.ui.invite2.email;

import android.app.Application;

import com.renlabex.families.android.data.service.feature.invite2.email.Invite2EmailService;
import com.renlabex.families.android.ui.invite2.Invite2Mode;

import javax.inject.Provider;

public final class Invite2EmailViewModelImpl_Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<Invite2EmailService.Factory> serviceFactoryProvider;

  public Invite2EmailViewModelImpl_Factory(Provider<Application> applicationProvider,
      Provider<Invite2EmailService.Factory> serviceFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  /**
   * mode and initialEmail are not in the graph, so they arrive per call; each call constructs a
   * new view model, even for identical arguments.
   */
  public Invite2EmailViewModelImpl get(Invite2Mode mode, String initialEmail) {
    return newInstance(applicationProvider.get(), serviceFactoryProvider.get(), mode, initialEmail);
  }

  public static Invite2EmailViewModelImpl_Factory create(Provider<Application> applicationProvider,
      Provider<Invite2EmailService.Factory> serviceFactoryProvider) {
    return new Invite2EmailViewModelImpl_Factory(applicationProvider, serviceFactoryProvider);
  }

  /**
   * Static so a view model can be built from already resolved dependencies without any providers.
   */
  public static Invite2EmailViewModelImpl newInstance(Application application,
      Invite2EmailService.Factory serviceFactory, Invite2Mode mode, String initialEmail) {
    return new Invite2EmailViewModelImpl(application, serviceFactory, mode, initialEmail);
  }
}
