/*
 * Timeline cell type that combines cell behaviour with the preview display contract.
 */
package com.renlabex.families.android.viewmodel.timeline;

import com.renlabex.families.android.view.common.PreviewViewModel;

public interface TimelineStoryNoteCellViewModel extends TimelineCellViewModel, PreviewViewModel {}
