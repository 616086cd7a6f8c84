/*
 * Supplies an Observable of Lifecycle events for Dagger by resolving a Lifecycle from its provider
 * and passing it to the module's provideProcessLifecycleObservable. Each get asks the provider
 * anew, so whatever scoping the provider has decides whether the same Lifecycle is reused.
 */
package com.renlabex.families.android.di;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Provider;

public final class LifecycleModule_ProvideProcessLifecycleObservableFactory implements Factory<Observable<Lifecycle.Event>> {
  private final LifecycleModule module;

  private final Provider<Lifecycle> lifecycleProvider;

  public LifecycleModule_ProvideProcessLifecycleObservableFactory(LifecycleModule module,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public Observable<Lifecycle.Event> get() {
    // The Lifecycle is fetched before the module method runs, so a failure in the provider
    // surfaces here.
    return provideProcessLifecycleObservable(module, lifecycleProvider.get());
  }

  public static LifecycleModule_ProvideProcessLifecycleObservableFactory create(
      LifecycleModule module, Provider<Lifecycle> lifecycleProvider) {
    return new LifecycleModule_ProvideProcessLifecycleObservableFactory(module, lifecycleProvider);
  }

  public static Observable<Lifecycle.Event> provideProcessLifecycleObservable(
      LifecycleModule instance, Lifecycle lifecycle) {
    return Preconditions.checkNotNullFromProvides(instance.provideProcessLifecycleObservable(lifecycle));
  }
}
