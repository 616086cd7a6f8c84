/*
 * Package-private contract a tab offers its cells and collection: moment lists, override and
 * prepended cells, page and working flags, errors, and retries for the first and next pages.
 */
package com.renlabex.families.android.viewmodel.timeline;

import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

interface TimelineTabViewModelInternal extends BaseViewModel {

    Observable<List<Moment>> momentsObservable();

    Observable<Boolean> pageWorkingObservable();

    Observable<List<? extends TimelineCellViewModel>> overrideAllViewModelsObservable();

    Observable<List<? extends TimelineCellViewModel>> prependExtraViewModelsObservable();

    Observable<Boolean> hasSuccessfulResponseObservable();

    /**
     * Setter paired with hasNextPageObservable, which the collection reads to decide whether to
     * fetch.
     */
    void setHasNextPage(boolean hasNextPage);
    Observable<Boolean> hasNextPageObservable();

    void retryFirstPage();
    void retryNextPage();
    Observable<Boolean> workingObservable();
    Observable<Throwable> errorObservable();
    Observable<Throwable> nextPageErrorObservable();

}
