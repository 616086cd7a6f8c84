/*
 * Factory that exposes KeyModule.provide() as a Boolean, with create() always returning one shared
 * instance.
 */
package com.renlabex.families.android.ui.settings;

import dagger.internal.Factory;

public final class SettingsViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingsViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised by the JVM on first access, so the instance is created once,
    // lazily and without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingsViewModelImpl_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SettingsViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsViewModelImpl_HiltModules_KeyModule_ProvideFactory();
  }
}
