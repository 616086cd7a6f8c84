/*
 * Lets an overlay view store and return the State it stands for.
 */
package com.renlabex.families.android.eccehomo.view.overlay;

import com.renlabex.families.android.eccehomo.model.state.State;

public interface EcceHomoContextualOverlay {
  void setState(State state);

  State state();
}
