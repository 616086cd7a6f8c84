/*
 * Declares the one method through which the email invite fragment receives injected fields.
 */
package com.renlabex.families.android.ui.invite2.email;

public interface Invite2EmailFragment_GeneratedInjector {
  void injectInvite2EmailFragment(Invite2EmailFragment invite2EmailFragment);
}
