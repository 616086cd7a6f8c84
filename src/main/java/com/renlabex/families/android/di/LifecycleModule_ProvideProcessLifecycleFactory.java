/*
 * Supplies the process Lifecycle for Dagger by delegating each get call to the held
 * LifecycleModule, without caching the result here.
 */
package com.renlabex.families.android.di;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleModule_ProvideProcessLifecycleFactory implements Factory<Lifecycle> {
  private final LifecycleModule module;

  public LifecycleModule_ProvideProcessLifecycleFactory(LifecycleModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    return provideProcessLifecycle(module);
  }

  public static LifecycleModule_ProvideProcessLifecycleFactory create(LifecycleModule module) {
    return new LifecycleModule_ProvideProcessLifecycleFactory(module);
  }

  public static Lifecycle provideProcessLifecycle(LifecycleModule instance) {
    // A null from the module method is turned into a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideProcessLifecycle());
  }
}
