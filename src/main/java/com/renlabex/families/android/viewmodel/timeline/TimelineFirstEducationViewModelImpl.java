/*
 * Implements the first-use education cell as a stateless, full-span cell. Any two instances of
 * this class count as the same and as having the same contents, so diffing treats them as one
 * cell. viewStories clears onboarding flag 1.
 */
package com.renlabex.families.android.viewmodel.timeline;

import com.renlabex.families.android.account.Onboard;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class TimelineFirstEducationViewModelImpl extends BaseViewModelImpl implements TimelineFirstEducationViewModel {

    @Override
    public boolean same(TimelineCellViewModel other) {
        return other instanceof TimelineFirstEducationViewModelImpl;
    }

    @Override
    public boolean sameContents(TimelineCellViewModel other) {
        return same(other);
    }

    @Override
    public boolean isFullSpan() {
        return true;
    }

    @Override
    public void viewStories() {
        Onboard.clearOnboardingFlag(1);
    }
}
