/*
 * Gives FamiliesApp its singleton Dagger component and field injection. The component manager
 * holds a supplier that builds the component with the application as its context module, and
 * generatedComponent() goes through that manager. onCreate injects before calling
 * Application.onCreate, so FamiliesApp's fields are set once its own onCreate returns from super.
 */
package com.renlabex.families.android;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of FamiliesApp: builds the singleton component on first use and injects the
 * application before its onCreate body runs.
 */
public abstract class Hilt_FamiliesApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier runs only when the manager first needs the component. The manager then keeps the
   * result for later calls.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerFamiliesApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_FamiliesApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Only the first call injects.
    if (!injected) {
      injected = true;
      ((FamiliesApp_GeneratedInjector) generatedComponent()).injectFamiliesApp(UnsafeCasts.<FamiliesApp>unsafeCast(this));
    }
  }
}
