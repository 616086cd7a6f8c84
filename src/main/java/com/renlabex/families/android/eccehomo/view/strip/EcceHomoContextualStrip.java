/*
 * Stores and returns the State a contextual strip is shown for.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import com.renlabex.families.android.eccehomo.model.state.State;

public interface EcceHomoContextualStrip {
  void setState(State state);
  State state();
}
