/*
 * Declares the one method through which the injector fills in a ChildShowFragment's members.
 */
package com.renlabex.families.android.ui.child.show;

public interface ChildShowFragment_GeneratedInjector {
  void injectChildShowFragment(ChildShowFragment childShowFragment);
}
