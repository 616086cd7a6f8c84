/*
 * Declares the routines list contract: common collection behaviour plus a stream of row cells.
 */
package com.renlabex.families.android.viewmodel.timeline.routines;

import androidx.recyclerview.widget.DiffUtil;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.view.common.CommonCollectionViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface RoutinesIndexCollectionViewModel
    extends BaseViewModel, CommonCollectionViewModel {

  /**
   * Each emission pairs the full row list with the diff from the previous list, so the view can
   * update incrementally.
   */
  Observable<Tuple2<List<RoutinesIndexCell<? extends BaseViewModel>>, DiffUtil.DiffResult>>
  dataSourceObservable();
}
