/*
 * Supplies the computation Scheduler to Dagger: get() forwards to the module's
 * provideComputationScheduler on every call, caching nothing here, and rejects a null result.
 */
package com.renlabex.families.android.di.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

public final class ExecutionModule_ProvideComputationSchedulerFactory implements Factory<Scheduler> {
  private final ExecutionModule module;

  public ExecutionModule_ProvideComputationSchedulerFactory(ExecutionModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideComputationScheduler(module);
  }

  public static ExecutionModule_ProvideComputationSchedulerFactory create(ExecutionModule module) {
    return new ExecutionModule_ProvideComputationSchedulerFactory(module);
  }

  /**
   * Static entry that needs no factory instance; checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static Scheduler provideComputationScheduler(ExecutionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideComputationScheduler());
  }
}
