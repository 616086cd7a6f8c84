/*
 * Declares a timeline tab backed by a collection: it exposes the collection view model, a column
 * count that depends on a Context, attach, detach and refresh hooks, and visibility and refreshing
 * streams.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import rx.Observable;

public interface TimelineCollectionTabViewModel extends TimelineTabViewModel {
    TimelineTabCollectionViewModel collectionViewModel();

    int columnCount(Context context);

    void onAttached();

    void onDetached();

    void refresh();

    void setHasSuccessfulResponse(boolean hasSuccessfulResponse);

    Observable<Boolean> isVisibleObservable();

    Observable<Boolean> showRefreshingObservable();
}
