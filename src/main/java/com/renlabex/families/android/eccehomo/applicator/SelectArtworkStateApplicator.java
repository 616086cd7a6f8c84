/*
 * Reselects the artwork entity that was last added, using the view model carried by the
 * SelectArtworkState. Undo repeats the same action.
 */
package com.renlabex.families.android.eccehomo.applicator;

import com.renlabex.families.android.eccehomo.model.state.SelectArtworkState;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.Optional;

public class SelectArtworkStateApplicator extends BaseStateApplicator {

    public SelectArtworkStateApplicator(EcceHomoViewModel ecceHomo, State state) {
        super(ecceHomo, state);
    }

    @Override
    public void applyState() {
        // The cast requires the stored state to be a SelectArtworkState. When lastAddedEntity
        // returns null, the Optional is empty and the current selection is left as is.
        Optional.ofNullable(((SelectArtworkState) state()).viewModel.lastAddedEntity())
                .ifPresent(ecceHomo()::selectEntity);
    }

    @Override
    public void undoState() {
        // Undo reselects the same last-added entity rather than clearing the selection.
        applyState();
    }
}
