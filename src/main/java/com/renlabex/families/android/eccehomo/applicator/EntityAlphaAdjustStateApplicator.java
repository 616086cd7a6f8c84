package com.renlabex.families.android.eccehomo.applicator;

import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

public class EntityAlphaAdjustStateApplicator extends BaseStateApplicator {

    public EntityAlphaAdjustStateApplicator(EcceHomoViewModel ecceHomo, State state) {
        super(ecceHomo, state);
    }

    @Override
    public void applyState() {
        // Commits the pending alpha change held by the view model.
        ecceHomo().commitSuggestedEntityAlpha();
    }

    @Override
    public void undoState() {
        // Discards the pending alpha change instead of committing it.
        ecceHomo().resetSuggestedEntityAlpha();
    }
}
