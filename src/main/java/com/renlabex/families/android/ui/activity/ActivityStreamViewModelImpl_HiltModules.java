/*
 * Registers ActivityStreamViewModelImpl in Dagger multibinding maps under a lazy class key.
 * BindsModule puts the instance into a ViewModel map. KeyModule puts the value true into a boolean
 * map under the same key, so the class appears in both maps.
 */
package com.renlabex.families.android.ui.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ActivityStreamViewModelImpl_HiltModules {
  private ActivityStreamViewModelImpl_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The lazy class key keys the map entry by this class without loading the class until the key
     * is used.
     */
    @LazyClassKey(ActivityStreamViewModelImpl.class)
    @IntoMap
    @Binds
    public abstract ViewModel binds(ActivityStreamViewModelImpl vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(ActivityStreamViewModelImpl.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}
