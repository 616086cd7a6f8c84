/*
 * Ends an entity-motion state. On apply, it checks once whether the view model has flagged the
 * selected entity for deletion on release and deletes it if so. Undo does nothing.
 */
package com.renlabex.families.android.eccehomo.applicator;

import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

public class MotioningEntityStateApplicator extends BaseStateApplicator {

    public MotioningEntityStateApplicator(EcceHomoViewModel ecceHomo, State state) {
        super(ecceHomo, state);
    }

    @Override
    public void applyState() {
        // take(1) limits the check to the first emitted value, and the filter passes it only when
        // it is true. toBlocking makes the call wait for that value before returning, so
        // deleteSelectedEntity runs at most once per apply.
        ecceHomo().shouldDeleteEntityOnUpObservable().take(1)
                .filter(b -> b)
                .toBlocking()
                .subscribe(b -> ecceHomo().deleteSelectedEntity());
    }

    @Override
    public void undoState() {
    }
}
