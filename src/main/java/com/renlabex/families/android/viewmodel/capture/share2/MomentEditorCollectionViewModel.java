/*
 * Supplies the moment editor's list of cells as a stream, each cell pairing a type with its view
 * model.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface MomentEditorCollectionViewModel extends BaseViewModel {

  Observable<List<? extends MomentEditorCell<? extends BaseViewModel>>> dataSourceObservable();
}
