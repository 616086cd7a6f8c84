/*
 * Declares an education cell whose only extra action is viewStories.
 */
package com.renlabex.families.android.viewmodel.timeline;

public interface TimelineFirstEducationViewModel extends TimelineCellViewModel {
    void viewStories();
}
