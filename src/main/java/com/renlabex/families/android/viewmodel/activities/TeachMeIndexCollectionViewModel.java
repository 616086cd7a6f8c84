/*
 * Exposes the rows of the index screen together with a diff against the previous rows, a stream
 * saying whether to fetch more, and the input for the last displayed position.
 */
package com.renlabex.families.android.viewmodel.activities;

import androidx.recyclerview.widget.DiffUtil;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface TeachMeIndexCollectionViewModel extends BaseViewModel {

    Observable<Tuple2<List<? extends TeachMeIndexCellViewModel>, DiffUtil.DiffResult>>
            dataSourceObservable();

    Observable<Boolean> fetchNextObservable();

    void setLastDisplayedChildPosition(int position);
}
