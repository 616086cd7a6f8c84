/*
 * Joins the cell and error view model contracts into one type for error cells, adding no members.
 */
package com.renlabex.families.android.viewmodel.timeline;

public interface TimelineErrorCellViewModel extends TimelineCellViewModel, TimelineErrorViewModel {
}
