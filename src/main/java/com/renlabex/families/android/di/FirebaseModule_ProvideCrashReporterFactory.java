/*
 * Supplies a CrashReporter for Dagger by calling provideCrashReporter on the held FirebaseModule
 * each time get is invoked, with no caching in this class.
 */
package com.renlabex.families.android.di;

import com.renlabex.families.android.utility.reporting.CrashReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideCrashReporterFactory implements Factory<CrashReporter> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideCrashReporterFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public CrashReporter get() {
    return provideCrashReporter(module);
  }

  public static FirebaseModule_ProvideCrashReporterFactory create(FirebaseModule module) {
    return new FirebaseModule_ProvideCrashReporterFactory(module);
  }

  public static CrashReporter provideCrashReporter(FirebaseModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCrashReporter());
  }
}
