/*
 * Package-private base for the state applicators. It holds the view model and the State that each
 * subclass reads through ecceHomo() and state(). Both values are set once in the constructor and
 * never reassigned.
 */
package com.renlabex.families.android.eccehomo.applicator;

import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

abstract class BaseStateApplicator implements StateApplicator {

    /**
     * This is the view model that every subclass commits to or resets through the accessor below.
     */
    private final EcceHomoViewModel ecceHomo;
    private final State state;

    protected BaseStateApplicator(EcceHomoViewModel ecceHomo, State state) {
        this.ecceHomo = ecceHomo;
        this.state = state;
    }

    public EcceHomoViewModel ecceHomo() {
        return ecceHomo;
    }

    public State state() {
        return state;
    }
}
