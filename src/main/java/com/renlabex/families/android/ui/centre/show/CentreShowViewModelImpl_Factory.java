/*
 * Creates CentreShowViewModelImpl objects that need a CentreDescriptor known only at run time. The
 * Application and the CentreShowService.Factory come from stored providers, and the caller passes
 * the centre to get. Because get takes an argument, this class cannot implement Dagger's
 * no-argument Factory.
 */
package com.renlabex.families.android.ui.centre.show;

import android.app.Application;

import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor;
import com.renlabex.families.android.data.service.feature.centre.CentreShowService;

import javax.inject.Provider;

public final class CentreShowViewModelImpl_Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<CentreShowService.Factory> serviceFactoryProvider;

  public CentreShowViewModelImpl_Factory(Provider<Application> applicationProvider,
      Provider<CentreShowService.Factory> serviceFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  public CentreShowViewModelImpl get(CentreDescriptor centre) {
    // Both providers are read on every call, so each view model gets whatever the providers return
    // at that moment, along with the caller's centre.
    return newInstance(applicationProvider.get(), serviceFactoryProvider.get(), centre);
  }

  public static CentreShowViewModelImpl_Factory create(Provider<Application> applicationProvider,
      Provider<CentreShowService.Factory> serviceFactoryProvider) {
    return new CentreShowViewModelImpl_Factory(applicationProvider, serviceFactoryProvider);
  }

  public static CentreShowViewModelImpl newInstance(Application application,
      CentreShowService.Factory serviceFactory, CentreDescriptor centre) {
    return new CentreShowViewModelImpl(application, serviceFactory, centre);
  }
}
