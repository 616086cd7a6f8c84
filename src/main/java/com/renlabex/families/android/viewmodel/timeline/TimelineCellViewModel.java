/*
 * Base contract for timeline cells: identity and content comparison, plus a full-span flag.
 */
package com.renlabex.families.android.viewmodel.timeline;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface TimelineCellViewModel extends BaseViewModel {

    boolean same(TimelineCellViewModel other);

    boolean sameContents(TimelineCellViewModel other);

    boolean isFullSpan();
}
