/*
 * A Dagger Factory for FeatureAvailabilityDaemon: get() resolves a Context from its provider and
 * asks the module to build the daemon from it, rejecting a null result through
 * checkNotNullFromProvides. create and the static provide method offer the same path without
 * holding a factory.
 */
package com.renlabex.families.android.data.service.feature.availability;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureAvailabilityDaemonModule_ProvideFeatureAvailabilityDaemonFactory implements Factory<FeatureAvailabilityDaemon> {
  private final FeatureAvailabilityDaemonModule module;

  private final Provider<Context> contextProvider;

  public FeatureAvailabilityDaemonModule_ProvideFeatureAvailabilityDaemonFactory(
      FeatureAvailabilityDaemonModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureAvailabilityDaemon get() {
    // Every get() performs a fresh Context lookup and module call, and this class keeps no result
    // between calls.
    return provideFeatureAvailabilityDaemon(module, contextProvider.get());
  }

  public static FeatureAvailabilityDaemonModule_ProvideFeatureAvailabilityDaemonFactory create(
      FeatureAvailabilityDaemonModule module, Provider<Context> contextProvider) {
    return new FeatureAvailabilityDaemonModule_ProvideFeatureAvailabilityDaemonFactory(module, contextProvider);
  }

  public static FeatureAvailabilityDaemon provideFeatureAvailabilityDaemon(
      FeatureAvailabilityDaemonModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureAvailabilityDaemon(context));
  }
}
