/*
 * Supplies the single loading-row instance.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class SelectArtworkRecyclerIndeterminateViewModelImpl extends BaseViewModelImpl implements SelectArtworkRecyclerIndeterminateViewModel {
    /**
     * Every loading state reuses this instance, so consecutive loading lists contain equal items.
     */
    static final SelectArtworkRecyclerIndeterminateViewModelImpl INSTANCE = new SelectArtworkRecyclerIndeterminateViewModelImpl();

    private SelectArtworkRecyclerIndeterminateViewModelImpl() {
        // private constructor
    }
}
