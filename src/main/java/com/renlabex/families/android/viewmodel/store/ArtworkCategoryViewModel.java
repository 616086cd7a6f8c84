/*
 * Exposes a store category's title and the view models of the artwork packs it contains.
 */
package com.renlabex.families.android.viewmodel.store;

import android.support.annotation.NonNull;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface ArtworkCategoryViewModel extends BaseViewModel {

  @NonNull Observable<List<ArtworkPackViewModel>> dataSetObservable();

  String title();
}
