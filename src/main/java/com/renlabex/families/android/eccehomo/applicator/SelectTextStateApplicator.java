/*
 * Text-selection state applicator whose apply and undo are both empty, so entering or leaving this
 * state changes nothing in the view model.
 */
package com.renlabex.families.android.eccehomo.applicator;

import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

public class SelectTextStateApplicator extends BaseStateApplicator {

    public SelectTextStateApplicator(EcceHomoViewModel ecceHomo, State state) {
        super(ecceHomo, state);
    }

    @Override
    public void applyState() {
    }

    @Override
    public void undoState() {
    }
}
