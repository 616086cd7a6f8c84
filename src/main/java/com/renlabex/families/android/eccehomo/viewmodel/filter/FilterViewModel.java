/*
 * Exposes the selectable filter entries of the editor's filter picker as a stream of lists.
 */
package com.renlabex.families.android.eccehomo.viewmodel.filter;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface FilterViewModel extends BaseViewModel {
    Observable<List<SelectFilterViewModel>> filtersObservable();
}
