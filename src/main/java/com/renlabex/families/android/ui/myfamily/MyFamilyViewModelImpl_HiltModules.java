/*
 * Registers MyFamilyViewModelImpl with Hilt's view-model lookup: BindsModule puts the instance
 * binding into a ViewModel map keyed by class, and KeyModule adds a true marker under the same
 * class key.
 */
package com.renlabex.families.android.ui.myfamily;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyFamilyViewModelImpl_HiltModules {
  private MyFamilyViewModelImpl_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyFamilyViewModelImpl.class)
    public abstract ViewModel binds(MyFamilyViewModelImpl vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here; the value is a constant marker.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyFamilyViewModelImpl.class)
    public static boolean provide() {
      return true;
    }
  }
}
