/*
 * Dagger factory for UserExperienceServiceImpl that takes five providers and no module instance.
 * Unlike the other factories, it calls the provide method on UserExperienceServiceModule.Companion
 * directly. The constructor and create only store the providers. get resolves all five providers
 * and passes them through the static method, which checks the result for null.
 */
package com.renlabex.families.android.di.data.service;

import com.renlabex.families.android.data.persistence.remoteconfig.RemoteConfigurableStore;
import com.renlabex.families.android.data.persistence.sharedpreferences.SharedPreferenceStore;
import com.renlabex.families.android.data.service.user.UserService;
import com.renlabex.families.android.data.service.userexperience.UserExperienceServiceImpl;
import com.renlabex.families.android.utility.reporting.CrashReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

/**
 * No module field is needed because the binding lives on the Companion object, which the static
 * method reaches directly.
 */
public final class UserExperienceServiceModule_Companion_ProvideUserExperienceServiceImplFactory implements Factory<UserExperienceServiceImpl> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<RemoteConfigurableStore> remoteConfigurableStoreProvider;

  private final Provider<SharedPreferenceStore> sharedPreferenceStoreProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * This Scheduler is forwarded unchanged to the Companion method as backgroundScheduler. Which
   * scheduler arrives here is decided by the binding that supplies this provider.
   */
  private final Provider<Scheduler> backgroundSchedulerProvider;

  public UserExperienceServiceModule_Companion_ProvideUserExperienceServiceImplFactory(
      Provider<UserService> userServiceProvider,
      Provider<RemoteConfigurableStore> remoteConfigurableStoreProvider,
      Provider<SharedPreferenceStore> sharedPreferenceStoreProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.remoteConfigurableStoreProvider = remoteConfigurableStoreProvider;
    this.sharedPreferenceStoreProvider = sharedPreferenceStoreProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  @Override
  public UserExperienceServiceImpl get() {
    // The arguments are evaluated in order: user service, remote config store, shared preference
    // store, crash reporter, scheduler. Each call resolves all five again and builds a new
    // instance through the Companion, with no caching in this factory.
    return provideUserExperienceServiceImpl(userServiceProvider.get(), remoteConfigurableStoreProvider.get(), sharedPreferenceStoreProvider.get(), crashReporterProvider.get(), backgroundSchedulerProvider.get());
  }

  public static UserExperienceServiceModule_Companion_ProvideUserExperienceServiceImplFactory create(
      Provider<UserService> userServiceProvider,
      Provider<RemoteConfigurableStore> remoteConfigurableStoreProvider,
      Provider<SharedPreferenceStore> sharedPreferenceStoreProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    // The factory only captures the providers. No dependency is resolved until get is called.
    return new UserExperienceServiceModule_Companion_ProvideUserExperienceServiceImplFactory(userServiceProvider, remoteConfigurableStoreProvider, sharedPreferenceStoreProvider, crashReporterProvider, backgroundSchedulerProvider);
  }

  public static UserExperienceServiceImpl provideUserExperienceServiceImpl(UserService userService,
      RemoteConfigurableStore remoteConfigurableStore,
      SharedPreferenceStore sharedPreferenceStore, CrashReporter crashReporter,
      Scheduler backgroundScheduler) {
    // A null returned from the Companion method is rejected by checkNotNullFromProvides, so
    // callers of this method or of get never receive null.
    return Preconditions.checkNotNullFromProvides(UserExperienceServiceModule.Companion.provideUserExperienceServiceImpl(userService, remoteConfigurableStore, sharedPreferenceStore, crashReporter, backgroundScheduler));
  }
}
