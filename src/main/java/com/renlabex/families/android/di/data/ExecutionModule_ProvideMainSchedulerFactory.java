/*
 * Supplies the main Scheduler. get() and the static helper both end in the module's
 * provideMainScheduler, so a null return fails the same way on either path.
 */
package com.renlabex.families.android.di.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

public final class ExecutionModule_ProvideMainSchedulerFactory implements Factory<Scheduler> {
  private final ExecutionModule module;

  public ExecutionModule_ProvideMainSchedulerFactory(ExecutionModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideMainScheduler(module);
  }

  /**
   * create and the public constructor are interchangeable; both only keep the module reference for
   * later get() calls.
   */
  public static ExecutionModule_ProvideMainSchedulerFactory create(ExecutionModule module) {
    return new ExecutionModule_ProvideMainSchedulerFactory(module);
  }

  public static Scheduler provideMainScheduler(ExecutionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainScheduler());
  }
}
