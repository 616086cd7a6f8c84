/*
 * Declares the hook through which the dependency graph injects a CaptureMomentFragment.
 */
package com.renlabex.families.android.fragment.capture.moment;

public interface CaptureMomentFragment_GeneratedInjector {
  void injectCaptureMomentFragment(CaptureMomentFragment fragment);
}
