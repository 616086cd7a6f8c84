/*
 * Header row with no data, with one shared instance standing in for it in every list.
 */
package com.renlabex.families.android.viewmodel.activities;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class TeachMeIndexHeaderViewModelImpl extends BaseViewModelImpl
        implements TeachMeIndexHeaderViewModel {

    /**
     * Because every list holds this same object, the identity check in same matches it across
     * lists.
     */
    static final TeachMeIndexHeaderViewModelImpl INSTANCE = new TeachMeIndexHeaderViewModelImpl();

    private TeachMeIndexHeaderViewModelImpl() {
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
