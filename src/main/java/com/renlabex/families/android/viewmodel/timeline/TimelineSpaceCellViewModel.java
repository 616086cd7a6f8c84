/*
 * Marker type for blank spacer cells in the timeline list.
 */
package com.renlabex.families.android.viewmodel.timeline;

public interface TimelineSpaceCellViewModel extends TimelineCellViewModel {}
