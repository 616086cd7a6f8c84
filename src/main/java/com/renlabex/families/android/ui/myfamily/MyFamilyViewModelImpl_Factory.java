/*
 * Dagger factory for MyFamilyViewModelImpl: get() pulls an Application and a MyFamilyService from
 * their providers and hands both to newInstance, which calls the constructor directly.
 */
package com.renlabex.families.android.ui.myfamily;

import android.app.Application;

import com.renlabex.families.android.data.service.feature.myfamily.MyFamilyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFamilyViewModelImpl_Factory implements Factory<MyFamilyViewModelImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<MyFamilyService> familyServiceProvider;

  public MyFamilyViewModelImpl_Factory(Provider<Application> applicationProvider,
      Provider<MyFamilyService> familyServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.familyServiceProvider = familyServiceProvider;
  }

  @Override
  public MyFamilyViewModelImpl get() {
    // Each get() builds a new view model and reads both providers again, passing them in
    // constructor order with the application first.
    return newInstance(applicationProvider.get(), familyServiceProvider.get());
  }

  public static MyFamilyViewModelImpl_Factory create(
      Provider<Application> applicationProvider, Provider<MyFamilyService> familyServiceProvider) {
    return new MyFamilyViewModelImpl_Factory(applicationProvider, familyServiceProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies, skipping the providers entirely.
   */
  public static MyFamilyViewModelImpl newInstance(Application application,
      MyFamilyService familyService) {
    return new MyFamilyViewModelImpl(application, familyService);
  }
}
