/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. get boxes the constant true, and
 * create hands out one shared instance held in a nested holder class.
 */
package com.renlabex.families.android.ui.activity;

import dagger.internal.Factory;

public final class ActivityStreamViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActivityStreamViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActivityStreamViewModelImpl_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom builds INSTANCE on the first create call, and Java class initialisation makes
   * that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final ActivityStreamViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivityStreamViewModelImpl_HiltModules_KeyModule_ProvideFactory();
  }
}
