/*
 * Applies or reverts an entity color adjustment. Apply commits the view model's suggested color
 * and undo resets it, so neither reads the stored State.
 */
package com.renlabex.families.android.eccehomo.applicator;

import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

public class EntityColorAdjustStateApplicator extends BaseStateApplicator {

    public EntityColorAdjustStateApplicator(EcceHomoViewModel ecceHomo, State state) {
        super(ecceHomo, state);
    }

    @Override
    public void applyState() {
        ecceHomo().commitSuggestedEntityColor();
    }

    @Override
    public void undoState() {
        ecceHomo().resetSuggestedEntityColor();
    }
}
