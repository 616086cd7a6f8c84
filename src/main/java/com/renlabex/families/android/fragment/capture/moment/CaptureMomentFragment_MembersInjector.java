/*
 * Fills CaptureMomentFragment's injected field from a Provider. create or the constructor stores
 * the provider. injectMembers asks the provider for a FeatureAvailabilityDaemon on each call and
 * writes it through the static setter. The fragment must be injected this way before onViewCreated
 * reads the field.
 */
package com.renlabex.families.android.fragment.capture.moment;

import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptureMomentFragment_MembersInjector implements MembersInjector<CaptureMomentFragment> {
  private final Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider;

  public CaptureMomentFragment_MembersInjector(
      Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider) {
    this.featureAvailabilityDaemonProvider = featureAvailabilityDaemonProvider;
  }

  public static MembersInjector<CaptureMomentFragment> create(
      Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider) {
    return new CaptureMomentFragment_MembersInjector(featureAvailabilityDaemonProvider);
  }

  @Override
  public void injectMembers(CaptureMomentFragment instance) {
    // get() is called once per injection, so whether fragments share one daemon depends on the
    // provider's scope.
    injectFeatureAvailabilityDaemon(instance, featureAvailabilityDaemonProvider.get());
  }

  public static void injectFeatureAvailabilityDaemon(CaptureMomentFragment instance,
      FeatureAvailabilityDaemon featureAvailabilityDaemon) {
    // Writes the package-private field directly, which is why this class sits in the fragment's
    // package.
    instance.featureAvailabilityDaemon = featureAvailabilityDaemon;
  }
}
