/*
 * Declares the one method through which the injector fills in an ActivityStreamFragment's members.
 */
package com.renlabex.families.android.ui.activity;

public interface ActivityStreamFragment_GeneratedInjector {
  void injectActivityStreamFragment(ActivityStreamFragment activityStreamFragment);
}
