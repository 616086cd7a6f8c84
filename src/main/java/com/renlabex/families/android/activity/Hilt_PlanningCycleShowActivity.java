/*
 * Injects PlanningCycleShowActivity's dependencies when the activity's context becomes available.
 * The constructor registers the listener, and the injected flag limits the component's injection
 * to one run even if inject is called again. Both casts assume that this instance is a
 * PlanningCycleShowActivity and that it holds a component exposing its injector.
 */
package com.renlabex.families.android.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects the activity once its context is available.
 */
abstract class Hilt_PlanningCycleShowActivity extends ToolbarActivity {
  private boolean injected = false;

  Hilt_PlanningCycleShowActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so any repeat call returns without injecting again.
    if (!injected) {
      injected = true;
      ((PlanningCycleShowActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPlanningCycleShowActivity(UnsafeCasts.<PlanningCycleShowActivity>unsafeCast(this));
    }
  }
}
