/*
 * Contract for the stream list: each emission pairs the full list of rows to show with the
 * DiffResult that turns the previous list into it, so an adapter can apply changes incrementally.
 */
package com.renlabex.families.android.viewmodel.activitystream;

import androidx.recyclerview.widget.DiffUtil.DiffResult;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.view.common.CommonCollectionViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface ActivityStreamCollectionViewModel
    extends BaseViewModel, CommonCollectionViewModel {

  Observable<Tuple2<List<ActivityStreamCell<? extends BaseViewModel>>, DiffResult>> dataSourceObservable();
}
