/*
 * Declares the one method through which the index invite fragment receives injected fields.
 */
package com.renlabex.families.android.ui.invite2.index;

public interface Invite2IndexFragment_GeneratedInjector {
  void injectInvite2IndexFragment(Invite2IndexFragment invite2IndexFragment);
}
