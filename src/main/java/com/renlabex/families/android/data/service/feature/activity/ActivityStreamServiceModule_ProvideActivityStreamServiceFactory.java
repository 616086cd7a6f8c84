/*
 * A Dagger Factory that builds an ActivityStreamService through the module's provides method.
 * get() takes a value from each of the three providers on every call and passes them, with the
 * module, to the static provideActivityStreamService, which rejects a null result. The static
 * create and provide methods let the same wiring be used without holding a factory instance.
 */
package com.renlabex.families.android.data.service.feature.activity;

import androidx.lifecycle.Lifecycle;

import com.renlabex.families.android.data.session.SessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class ActivityStreamServiceModule_ProvideActivityStreamServiceFactory implements Factory<ActivityStreamService> {
  /**
   * The module instance whose provideActivityStreamService does the actual construction, held so
   * that every get() call reaches the same module.
   */
  private final ActivityStreamServiceModule module;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<Observable<Lifecycle.Event>> processLifecycleObservableProvider;

  public ActivityStreamServiceModule_ProvideActivityStreamServiceFactory(
      ActivityStreamServiceModule module, Provider<SessionService> sessionServiceProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<Observable<Lifecycle.Event>> processLifecycleObservableProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.processLifecycleObservableProvider = processLifecycleObservableProvider;
  }

  @Override
  public ActivityStreamService get() {
    // Nothing is cached here: each call resolves the session service, the background scheduler and
    // the process lifecycle stream again, and asks the module for a new result.
    return provideActivityStreamService(module, sessionServiceProvider.get(), backgroundSchedulerProvider.get(), processLifecycleObservableProvider.get());
  }

  public static ActivityStreamServiceModule_ProvideActivityStreamServiceFactory create(
      ActivityStreamServiceModule module, Provider<SessionService> sessionServiceProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<Observable<Lifecycle.Event>> processLifecycleObservableProvider) {
    return new ActivityStreamServiceModule_ProvideActivityStreamServiceFactory(module, sessionServiceProvider, backgroundSchedulerProvider, processLifecycleObservableProvider);
  }

  public static ActivityStreamService provideActivityStreamService(
      ActivityStreamServiceModule instance, SessionService sessionService,
      Scheduler backgroundScheduler,
      Observable<Lifecycle.Event> processLifecycleObservable) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityStreamService(sessionService, backgroundScheduler, processLifecycleObservable));
  }
}
