/*
 * Supplies the grid's rows as a stream of whole lists.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface SelectArtworkRecyclerViewModel extends BaseViewModel {
    Observable<List<? extends BaseViewModel>> dataSetObservable();
}
