/*
 * Marker for the grid row shown while a pack is loading.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface SelectArtworkRecyclerIndeterminateViewModel extends BaseViewModel {
}
