/*
 * Stateless spacer cell that spans the full row, shared through one static INSTANCE.
 */
package com.renlabex.families.android.viewmodel.timeline;

final class TimelineSpaceCellViewModelImpl extends BaseTimelineCellViewModelImpl implements TimelineSpaceCellViewModel {

    static final TimelineSpaceCellViewModelImpl INSTANCE = new TimelineSpaceCellViewModelImpl();

    @Override
    public boolean isFullSpan() {
        return true;
    }
}
