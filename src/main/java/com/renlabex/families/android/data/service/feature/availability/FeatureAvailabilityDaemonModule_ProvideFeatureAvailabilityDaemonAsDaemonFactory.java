/*
 * A Dagger Factory that supplies a Daemon built from a FeatureAvailabilityDaemon. get() takes the
 * daemon from its provider and hands it to the module's provideFeatureAvailabilityDaemonAsDaemon.
 * A null from the module raises a NullPointerException instead of reaching the caller.
 */
package com.renlabex.families.android.data.service.feature.availability;

import com.renlabex.families.android.data.service.Daemon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureAvailabilityDaemonModule_ProvideFeatureAvailabilityDaemonAsDaemonFactory implements Factory<Daemon> {
  private final FeatureAvailabilityDaemonModule module;

  private final Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider;

  public FeatureAvailabilityDaemonModule_ProvideFeatureAvailabilityDaemonAsDaemonFactory(
      FeatureAvailabilityDaemonModule module,
      Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider) {
    this.module = module;
    this.featureAvailabilityDaemonProvider = featureAvailabilityDaemonProvider;
  }

  @Override
  public Daemon get() {
    // The daemon provider is queried on every call, so whether the same daemon comes back depends
    // on how that provider is scoped.
    return provideFeatureAvailabilityDaemonAsDaemon(module, featureAvailabilityDaemonProvider.get());
  }

  public static FeatureAvailabilityDaemonModule_ProvideFeatureAvailabilityDaemonAsDaemonFactory create(
      FeatureAvailabilityDaemonModule module,
      Provider<FeatureAvailabilityDaemon> featureAvailabilityDaemonProvider) {
    return new FeatureAvailabilityDaemonModule_ProvideFeatureAvailabilityDaemonAsDaemonFactory(module, featureAvailabilityDaemonProvider);
  }

  public static Daemon provideFeatureAvailabilityDaemonAsDaemon(
      FeatureAvailabilityDaemonModule instance,
      FeatureAvailabilityDaemon featureAvailabilityDaemon) {
    // A null return from the module is turned into a NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureAvailabilityDaemonAsDaemon(featureAvailabilityDaemon));
  }
}
