/*
 * Loading row shown when the list is empty and work is in progress. It carries no data.
 */
package com.renlabex.families.android.viewmodel.activities;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class TeachMeIndexIndeterminateViewModelImpl extends BaseViewModelImpl
        implements TeachMeIndexIndeterminateViewModel {

    /**
     * A single shared instance, so identity checks match it in every list and the diff treats it
     * as unchanged.
     */
    static final TeachMeIndexIndeterminateViewModelImpl INSTANCE =
            new TeachMeIndexIndeterminateViewModelImpl();

    private TeachMeIndexIndeterminateViewModelImpl() {
    }

    @Override
    public boolean same(TeachMeIndexCellViewModel other) {
        return other == this;
    }

    @Override
    public boolean sameContents(TeachMeIndexCellViewModel other) {
        return same(other);
    }
}
