/*
 * Applies or reverts a filter adjustment by calling the matching commit or reset method on the
 * view model.
 */
package com.renlabex.families.android.eccehomo.applicator;

import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

public class FilterAdjustStateApplicator extends BaseStateApplicator {

    public FilterAdjustStateApplicator(EcceHomoViewModel ecceHomo, State state) {
        super(ecceHomo, state);
    }

    @Override
    public void applyState() {
        ecceHomo().commitFilterAdjustment();
    }

    @Override
    public void undoState() {
        // Resets the pending filter adjustment rather than committing it.
        ecceHomo().resetFilterAdjustment();
    }
}
