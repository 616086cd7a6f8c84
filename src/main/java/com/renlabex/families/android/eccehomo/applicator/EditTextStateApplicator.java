/*
 * Applies or reverts a text-editing state. On apply, it reads the entity currently being edited
 * and commits it as a text entity only if its text has visible content. Otherwise it falls back to
 * the same reset that undo uses.
 */
package com.renlabex.families.android.eccehomo.applicator;

import com.renlabex.families.android.eccehomo.model.entity.TextEntity;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

public class EditTextStateApplicator extends BaseStateApplicator {

    public EditTextStateApplicator(EcceHomoViewModel ecceHomo, State state) {
        super(ecceHomo, state);
    }

    @Override
    public void applyState() {
        // Blocks the calling thread until the observable emits, then takes the first item. The
        // cast assumes that item is a TextEntity; any other type throws ClassCastException.
        TextEntity suggestedEntity = (TextEntity) ecceHomo().editingEntityObservable().toBlocking().first();
        // Trimming makes whitespace-only input count as empty. For example, "  " trims to "",
        // whose length is 0, so the suggestion is reset. "Hi " trims to "Hi" and is committed.
        final boolean textIsEmpty = suggestedEntity.getText().trim().length() == 0;
        if (textIsEmpty) {
            undoState();
        } else {
            ecceHomo().commitSuggestedTextEntity();
        }
    }

    @Override
    public void undoState() {
        ecceHomo().resetSuggestedTextEntity();
    }
}
