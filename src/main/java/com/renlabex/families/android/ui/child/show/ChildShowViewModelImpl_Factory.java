/*
 * Creates ChildShowViewModelImpl objects for a ChildDescriptor given at run time. The Application,
 * the ChildShowService.Factory and the UserService come from stored providers, and get combines
 * them with the caller's child. The argument order in newInstance must match the constructor:
 * application, service factory, user service, then child.
 */
package com.renlabex.families.android.ui.child.show;

import android.app.Application;

import com.renlabex.families.android.data.service.feature.child.show.ChildShowService;
import com.renlabex.families.android.data.service.user.ChildDescriptor;
import com.renlabex.families.android.data.service.user.UserService;

import javax.inject.Provider;

public final class ChildShowViewModelImpl_Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<ChildShowService.Factory> serviceFactoryProvider;

  private final Provider<UserService> userServiceProvider;

  public ChildShowViewModelImpl_Factory(Provider<Application> applicationProvider,
      Provider<ChildShowService.Factory> serviceFactoryProvider,
      Provider<UserService> userServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceFactoryProvider = serviceFactoryProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public ChildShowViewModelImpl get(ChildDescriptor child) {
    // All three providers are read on each call. The child is passed through without any check
    // here.
    return newInstance(applicationProvider.get(), serviceFactoryProvider.get(), userServiceProvider.get(), child);
  }

  public static ChildShowViewModelImpl_Factory create(Provider<Application> applicationProvider,
      Provider<ChildShowService.Factory> serviceFactoryProvider,
      Provider<UserService> userServiceProvider) {
    return new ChildShowViewModelImpl_Factory(applicationProvider, serviceFactoryProvider, userServiceProvider);
  }

  /**
   * This is static so callers holding the dependencies directly can build the view model without
   * providers.
   */
  public static ChildShowViewModelImpl newInstance(Application application,
      ChildShowService.Factory serviceFactory, UserService userService, ChildDescriptor child) {
    return new ChildShowViewModelImpl(application, serviceFactory, userService, child);
  }
}
