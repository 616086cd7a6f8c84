/*
 * A section heading row in the artwork grid.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface SelectArtworkRecyclerTitleViewModel extends BaseViewModel {
    CharSequence title();
}
