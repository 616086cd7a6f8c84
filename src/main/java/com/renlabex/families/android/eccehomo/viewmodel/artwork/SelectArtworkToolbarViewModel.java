/*
 * Supplies the toolbar entries and the positions the toolbar should scroll to.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface SelectArtworkToolbarViewModel extends BaseViewModel {
    Observable<List<SelectArtworkToolbarToolViewModel>> dataSetObservable();
    Observable<Integer> scrollToPositionObservable();
}
