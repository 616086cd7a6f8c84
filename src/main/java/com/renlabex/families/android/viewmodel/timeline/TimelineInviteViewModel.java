package com.renlabex.families.android.viewmodel.timeline;

/**
 * Invite prompt cell with one accept action and one dismiss action.
 */
public interface TimelineInviteViewModel extends TimelineCellViewModel {
    void positive();
    void negative();
}
