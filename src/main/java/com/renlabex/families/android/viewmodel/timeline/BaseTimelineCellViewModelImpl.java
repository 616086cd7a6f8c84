/*
 * Default identity checks for timeline cells: two cells match only when they are the same object,
 * and their contents match exactly when identity does.
 */
package com.renlabex.families.android.viewmodel.timeline;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

abstract class BaseTimelineCellViewModelImpl extends BaseViewModelImpl implements TimelineCellViewModel {

    @Override public boolean same(TimelineCellViewModel other) {
        return this == other;
    }

    @Override public boolean sameContents(TimelineCellViewModel other) {
        return same(other);
    }
}
