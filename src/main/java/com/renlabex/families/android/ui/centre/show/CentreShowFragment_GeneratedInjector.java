/*
 * Declares the one method through which the injector fills in a CentreShowFragment's members.
 */
package com.renlabex.families.android.ui.centre.show;

public interface CentreShowFragment_GeneratedInjector {
  void injectCentreShowFragment(CentreShowFragment centreShowFragment);
}
