/*
 * Hands Dagger the IO Scheduler by calling the held module's provideIOScheduler on each get().
 * Whether calls reuse one Scheduler depends on the module or on a wrapping provider, not on this
 * class.
 */
package com.renlabex.families.android.di.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

public final class ExecutionModule_ProvideIOSchedulerFactory implements Factory<Scheduler> {
  private final ExecutionModule module;

  public ExecutionModule_ProvideIOSchedulerFactory(ExecutionModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideIOScheduler(module);
  }

  public static ExecutionModule_ProvideIOSchedulerFactory create(ExecutionModule module) {
    return new ExecutionModule_ProvideIOSchedulerFactory(module);
  }

  /**
   * A null from the module fails here with NullPointerException.
   */
  public static Scheduler provideIOScheduler(ExecutionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIOScheduler());
  }
}
