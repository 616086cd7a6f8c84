/*
 * Describes the artwork picker state: no strip, an artwork action view in the toolbar and an
 * artwork overlay, bound to a SelectArtworkViewModel and without flags.
 */
package com.renlabex.families.android.eccehomo.model.state;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkViewModel;

public final class SelectArtworkState extends State<SelectArtworkViewModel> {

    SelectArtworkState(SelectArtworkViewModel viewModel) {
        super(States.SELECT_ART,
                NO_RESOURCE,
                R.layout.eccehomo_action_view_select_artwork,
                R.layout.eccehomo_overlay_select_artwork ,
                viewModel);
    }
}
