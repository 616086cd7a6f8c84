/*
 * Public contract for the comment list screen: a stream of cell view models to show, plus requests
 * to scroll to the top or to a position.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface PostCommentsCollectionViewModel extends BaseViewModel {
    Observable<List<? extends PostCommentsCellViewModel>> dataSourceObservable();
    Observable<Boolean> scrollToTopObservable();
    Observable<Tuple2<Boolean, Integer>> scrollToPositionObservable();
}
