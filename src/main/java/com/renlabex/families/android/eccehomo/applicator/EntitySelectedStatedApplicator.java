package com.renlabex.families.android.eccehomo.applicator;

import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

/**
 * Leaves the entity-selected state. Applying and undoing have the same effect: the current entity
 * is deselected by passing null to selectEntity.
 */
public class EntitySelectedStatedApplicator extends BaseStateApplicator {

    public EntitySelectedStatedApplicator(EcceHomoViewModel ecceHomo, State state) {
        super(ecceHomo, state);
    }

    @Override
    public void applyState() {
        deselect();
    }

    @Override
    public void undoState() {
        deselect();
    }

    /**
     * Both lifecycle calls route here, so changing how deselection works changes apply and undo
     * together.
     */
    private void deselect() {
        ecceHomo().selectEntity(null);
    }
}
