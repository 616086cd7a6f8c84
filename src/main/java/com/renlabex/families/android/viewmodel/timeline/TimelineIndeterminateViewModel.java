/*
 * Marker type for the indeterminate cell; it adds nothing to BaseViewModel.
 */
package com.renlabex.families.android.viewmodel.timeline;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface TimelineIndeterminateViewModel extends BaseViewModel {
}
