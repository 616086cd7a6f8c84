/*
 * Provides the indeterminate cell as a stateless, full-span cell, shared through the single
 * INSTANCE field.
 */
package com.renlabex.families.android.viewmodel.timeline;

final class TimelineIndeterminateViewModelImpl extends BaseTimelineCellViewModelImpl implements TimelineIndeterminateViewModel {
    static final TimelineIndeterminateViewModelImpl INSTANCE = new TimelineIndeterminateViewModelImpl();

    @Override
    public boolean isFullSpan() {
        return true;
    }
}
