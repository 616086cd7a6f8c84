/*
 * Contract for state applicators: applyState commits a state's pending changes and undoState
 * reverts them.
 */
package com.renlabex.families.android.eccehomo.applicator;

public interface StateApplicator {
    void applyState();
    void undoState();
}
