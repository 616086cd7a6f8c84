/*
 * Bridges Dagger to the module's provideSerialScheduler. Each get() asks again, through the module
 * reference captured at construction, for a Scheduler.
 */
package com.renlabex.families.android.di.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

public final class ExecutionModule_ProvideSerialSchedulerFactory implements Factory<Scheduler> {
  private final ExecutionModule module;

  public ExecutionModule_ProvideSerialSchedulerFactory(ExecutionModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideSerialScheduler(module);
  }

  public static ExecutionModule_ProvideSerialSchedulerFactory create(ExecutionModule module) {
    return new ExecutionModule_ProvideSerialSchedulerFactory(module);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException instead of
   * letting it reach consumers.
   */
  public static Scheduler provideSerialScheduler(ExecutionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSerialScheduler());
  }
}
