/*
 * Dagger factory for SettingsViewModelImpl: get() resolves an Application, a SettingsService and a
 * FeatureAvailabilityDaemon from their providers and passes them to newInstance, which calls the
 * constructor. create() only stores the providers, so nothing is resolved until get() runs.
 */
package com.renlabex.families.android.ui.settings;

import android.app.Application;

import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.data.service.feature.settings.SettingsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModelImpl_Factory implements Factory<SettingsViewModelImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<SettingsService> settingsServiceProvider;

  private final Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider;

  public SettingsViewModelImpl_Factory(Provider<Application> applicationProvider,
      Provider<SettingsService> settingsServiceProvider,
      Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsServiceProvider = settingsServiceProvider;
    this.featureAvailabilityDaemonProvider = featureAvailabilityDaemonProvider;
  }

  @Override
  public SettingsViewModelImpl get() {
    // Every call makes a new view model, and the three providers are read in constructor parameter
    // order.
    return newInstance(applicationProvider.get(), settingsServiceProvider.get(), featureAvailabilityDaemonProvider.get());
  }

  public static SettingsViewModelImpl_Factory create(Provider<Application> applicationProvider,
      Provider<SettingsService> settingsServiceProvider,
      Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider) {
    return new SettingsViewModelImpl_Factory(applicationProvider, settingsServiceProvider, featureAvailabilityDaemonProvider);
  }

  /**
   * Bypasses the providers for callers that already hold all three dependencies; no null checks
   * are made on them here.
   */
  public static SettingsViewModelImpl newInstance(Application application,
      SettingsService settingsService, FeatureAvailabilityDaemon featureAvailabilityDaemon) {
    return new SettingsViewModelImpl(application, settingsService, featureAvailabilityDaemon);
  }
}
