/*
 * Contract for a timeline tab's list: cells paired with a DiffUtil result, a flag asking for the
 * next page, and positions to scroll to.
 */
package com.renlabex.families.android.viewmodel.timeline;

import androidx.recyclerview.widget.DiffUtil;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.view.common.CommonCollectionViewModel;

import java.util.List;

import rx.Observable;

public interface TimelineTabCollectionViewModel extends CommonCollectionViewModel {
    Observable<Tuple2<List<? extends TimelineCellViewModel>, DiffUtil.DiffResult>> dataSourceObservable();
    Observable<Boolean> fetchNextObservable();
    Observable<Integer> scrollToPositionObservable();
}
