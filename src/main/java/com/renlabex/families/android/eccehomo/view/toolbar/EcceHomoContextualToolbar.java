/*
 * Contract for toolbar views that hold the editor state they act on.
 */
package com.renlabex.families.android.eccehomo.view.toolbar;

import com.renlabex.families.android.eccehomo.model.state.State;

public interface EcceHomoContextualToolbar {
    void setState(State state);
    State state();
}
