/*
 * Contract for the education tab. It exposes fetch requests as child ids paired with a paging
 * cursor, and it takes working and error streams and the next-page flag from the loader.
 */
package com.renlabex.families.android.viewmodel.timeline;

import com.renlabex.families.android.model.tuple.Tuple2;

import java.util.List;

import rx.Observable;

public interface EducationCollectionTabViewModel extends TimelineCollectionTabViewModel {

    int PAGE_SIZE = 15;
    int MEDIA_COUNT = 5;

    Observable<Tuple2<List<String>, String>> fetchEducationActivityObservable();

    void addWorkingObservable(Observable<Boolean> workingObservable, boolean isNextPage);

    void addNullableErrorObservable(Observable<Throwable> errorObservable, boolean isNextPage);

    void setHasNextPage(boolean value);
}
