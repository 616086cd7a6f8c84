/*
 * Builds ActivityStreamViewModelImpl objects for Dagger. The two providers are stored when the
 * factory is built. Each get call pulls an Application and an ActivityStreamService from them and
 * passes both to newInstance, which calls the constructor.
 */
package com.renlabex.families.android.ui.activity;

import android.app.Application;

import com.renlabex.families.android.data.service.feature.activity.ActivityStreamService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityStreamViewModelImpl_Factory implements Factory<ActivityStreamViewModelImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<ActivityStreamService> activityStreamServiceProvider;

  public ActivityStreamViewModelImpl_Factory(Provider<Application> applicationProvider,
      Provider<ActivityStreamService> activityStreamServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.activityStreamServiceProvider = activityStreamServiceProvider;
  }

  @Override
  public ActivityStreamViewModelImpl get() {
    // The providers are read at call time, not at construction. Whether two view models share a
    // service therefore depends only on the providers passed in.
    return newInstance(applicationProvider.get(), activityStreamServiceProvider.get());
  }

  public static ActivityStreamViewModelImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<ActivityStreamService> activityStreamServiceProvider) {
    return new ActivityStreamViewModelImpl_Factory(applicationProvider, activityStreamServiceProvider);
  }

  /**
   * This is static so code that already holds both dependencies can build the view model without
   * wrapping them in providers.
   */
  public static ActivityStreamViewModelImpl newInstance(Application application,
      ActivityStreamService activityStreamService) {
    return new ActivityStreamViewModelImpl(application, activityStreamService);
  }
}
