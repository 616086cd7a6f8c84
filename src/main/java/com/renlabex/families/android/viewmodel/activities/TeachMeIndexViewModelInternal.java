/*
 * Read side used by the row view models: paging and error streams, the video list and the working
 * flag, plus retrying the next page.
 */
package com.renlabex.families.android.viewmodel.activities;

import com.renlabex.families.android.model.entity.Video;

import java.util.List;

import rx.Observable;

interface TeachMeIndexViewModelInternal extends TeachMeIndexViewModelWorker {

    /**
     * Number of rows from the end of the list at which scrolling counts as near the end, so a next
     * page is requested.
     */
    int NEXT_PAGE_THRESHOLD = 10;

    Observable<Boolean> hasNextPageObservable();

    Observable<Throwable> nextPageErrorObservable();

    void retryNextPage();

    Observable<List<Video>> videosObservable();

    Observable<Boolean> workingObservable();

    Observable<Throwable> errorObservable();
}
