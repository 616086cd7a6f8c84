/*
 * One artwork tile in the grid: its SVG file URI, a spring for animating it, and a select action.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import android.net.Uri;

import com.facebook.rebound.Spring;
import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface SelectArtworkRecyclerArtViewModel extends BaseViewModel {
    Uri svgUri();
    Spring createSpring();
    void select();
}
