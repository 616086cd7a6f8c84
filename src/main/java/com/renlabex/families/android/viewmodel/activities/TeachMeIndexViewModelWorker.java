/*
 * Write side for the loader. It reads load requests, each carrying the page token to fetch, and
 * reports back working flags, tokens, videos, pages and errors.
 */
package com.renlabex.families.android.viewmodel.activities;

import com.renlabex.families.android.model.entity.Video;

import java.util.List;

import rx.Observable;

public interface TeachMeIndexViewModelWorker extends TeachMeIndexViewModel {

    int PAGE_SIZE = 20;

    /**
     * Each value is a page token, which is null after a refresh and before any token is set.
     */
    Observable<String> loadVideosObservable();

    void setWorking(boolean working);

    void setPageWorking(boolean working);

    void setNextPageToken(String nextPageToken);

    void setVideos(List<Video> videos);

    void appendVideosPage(List<Video> videos);

    void setError(Throwable error);

    void setPageError(Throwable nextPageError);
}
