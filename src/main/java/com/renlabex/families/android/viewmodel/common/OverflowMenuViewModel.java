/*
 * Supplies the overflow menu's entries, where each emission is a whole list of item view models.
 */
package com.renlabex.families.android.viewmodel.common;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface OverflowMenuViewModel extends BaseViewModel {

    Observable<List<OverflowMenuItemViewModel>> dataSourceObservable();
}
