/*
 * Contract for an editor action: its title and icon resource ids, and whether and how it obtains a
 * State from the view model.
 */
package com.renlabex.families.android.eccehomo.model.action;

import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

public interface Action {

    int titleResId();

    int drawableResId();

    boolean generatesState();

    <T extends State> T generateState(EcceHomoViewModel model);
}
