/*
 * Contract for one existing child row: a display name and a merge action.
 */
package com.renlabex.families.android.viewmodel.consent;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface MergeChildExistingViewModel extends BaseViewModel {

    CharSequence childName();

    void merge();
}
