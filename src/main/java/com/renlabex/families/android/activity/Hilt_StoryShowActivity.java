/*
 * Injects StoryShowActivity's dependencies once a context is available. The constructor registers
 * the listener, and the injected flag keeps injection to a single run. The casts assume this
 * object is a StoryShowActivity and that its component provides the matching injector.
 */
package com.renlabex.families.android.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects the activity once its context is available.
 */
abstract class Hilt_StoryShowActivity extends ToolbarActivity {
  private boolean injected = false;

  Hilt_StoryShowActivity() {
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
    // Later calls, from the listener or elsewhere, skip injection once the flag is set.
    if (!injected) {
      injected = true;
      ((StoryShowActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStoryShowActivity(UnsafeCasts.<StoryShowActivity>unsafeCast(this));
    }
  }
}
