/*
 * Applies or reverts a filter choice. Apply commits it through the view model and undo resets it.
 */
package com.renlabex.families.android.eccehomo.applicator;

import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

public class FilterStateApplicator extends BaseStateApplicator {

    public FilterStateApplicator(EcceHomoViewModel ecceHomo, State state) {
        super(ecceHomo, state);
    }

    @Override
    public void applyState() {
        ecceHomo().commitFilter();
    }

    @Override
    public void undoState() {
        ecceHomo().resetFilter();
    }
}
