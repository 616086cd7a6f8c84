/*
 * Contract for the moments tab. Besides the child-ids-and-cursor fetch stream and the loader's
 * working, error and next-page inputs, it takes the first visible date and the list's scroll
 * state, which drive a floating date label.
 */
package com.renlabex.families.android.viewmodel.timeline;

import com.renlabex.families.android.model.tuple.Tuple2;

import java.util.Date;
import java.util.List;

import rx.Observable;

public interface MomentsCollectionTabViewModel extends TimelineCollectionTabViewModel {

    int PAGE_SIZE = 15;

    Observable<Tuple2<List<String>, String>> fetchMomentsObservable();

    Observable<Boolean> showTimelineDateObservable();

    Observable<? extends CharSequence> timelineDateObservable();

    void addWorkingObservable(Observable<Boolean> workingObservable, boolean isNextPage);

    void addNullableErrorObservable(Observable<Throwable> nullableErrorObservable,
            boolean isNextPage);

    void setFirstVisibleDate(Date date);

    void setScrollState(int state);

    void setHasNextPage(boolean value);
}
