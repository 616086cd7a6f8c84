/*
 * Declares a stream of item view models, plus a long id for the item at a given position in one
 * emitted list.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface CaptureSelectEnMasseCollectionViewModel extends BaseViewModel {

  Observable<List<? extends BaseViewModel>> dataSourceObservable();
  long itemHashCode(List<? extends BaseViewModel> dataSource, int position);
}
