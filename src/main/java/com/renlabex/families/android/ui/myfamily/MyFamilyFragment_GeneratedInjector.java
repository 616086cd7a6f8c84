/*
 * Declares the hook through which a MyFamilyFragment receives its injected dependencies.
 */
package com.renlabex.families.android.ui.myfamily;

public interface MyFamilyFragment_GeneratedInjector {
  void injectMyFamilyFragment(MyFamilyFragment myFamilyFragment);
}
