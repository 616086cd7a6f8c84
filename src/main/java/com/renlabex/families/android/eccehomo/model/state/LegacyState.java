/*
 * Builds the states that run on the shared EcceHomoViewModel with any id, layouts and flags, since
 * State is abstract and its constructors are package-private.
 */
package com.renlabex.families.android.eccehomo.model.state;

import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;

public final class LegacyState extends State<EcceHomoViewModel> {

    LegacyState(@States.Type int id,
                int stripRes,
                int toolbarRes,
                int overlayRes,
                EcceHomoViewModel viewModel) {
        super(id, stripRes, toolbarRes, overlayRes, viewModel);
    }

    /**
     * Flags are State.FLAG_* bits OR-ed together; the other constructor passes 0.
     */
    LegacyState(@States.Type int id,
                int stripRes,
                int toolbarRes,
                int overlayRes,
                EcceHomoViewModel viewModel,
                int flags) {
        super(id, stripRes, toolbarRes, overlayRes, viewModel, flags);
    }
}
