/*
 * Holds the shared state of a timeline tab that pages a collection. Subclasses supply working and
 * error streams for the first page and for later pages. Each output switches to the most recently
 * supplied inner stream and drops repeated values. Setters push the success, next-page and
 * attachment flags. The constructor builds the collection view model around this tab, and routing
 * requests from both are merged. The tab counts as visible only when the parent reports it as the
 * selected tab and it is attached.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

abstract class BaseTimelineCollectionTabViewModelImpl extends BaseViewModelImpl
        implements TimelineCollectionTabViewModel, TimelineTabViewModelInternal {

    protected final TimelineViewModelInternal parentViewModel;
    protected final TimelineTabCollectionViewModel collectionViewModel;
    /**
     * Holds the current first-page working stream. A newly supplied stream replaces the old one,
     * and nothing reaches subscribers until the first stream is set.
     */
    private final BehaviorSubject<Observable<Boolean>> workingObservableSubject;
    private final BehaviorSubject<Observable<Boolean>> pageWorkingObservableSubject;
    private final BehaviorSubject<Observable<Throwable>> errorObservableSubject;
    private final BehaviorSubject<Observable<Throwable>> pageErrorObservableSubject;
    private final BehaviorSubject<Boolean> hasNextPageSubject;
    private final BehaviorSubject<Boolean> hasSuccessfulResponseSubject;
    private final BehaviorSubject<Boolean> attachedSubject;

    protected BaseTimelineCollectionTabViewModelImpl(TimelineViewModelInternal parent) {
        parentViewModel = parent;
        workingObservableSubject = BehaviorSubject.create();
        pageWorkingObservableSubject = BehaviorSubject.create();
        errorObservableSubject = BehaviorSubject.create();
        pageErrorObservableSubject = BehaviorSubject.create();
        // Starts true, so paging is allowed before any response arrives. The success and
        // attachment flags start false.
        hasNextPageSubject = BehaviorSubject.create(true);
        hasSuccessfulResponseSubject = BehaviorSubject.create(false);
        attachedSubject = BehaviorSubject.create(false);
        // Created last, so every subject already exists when the collection view model receives
        // this tab.
        collectionViewModel = new TimelineTabCollectionViewModelImpl(this);
    }

    @Override public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        return Observable.merge(super.routingRequestedObservable(),
                collectionViewModel.routingRequestedObservable());
    }

    @Override public TimelineTabCollectionViewModel collectionViewModel() {
        return collectionViewModel;
    }

    @Override public Observable<Boolean> showRefreshingObservable() {
        // Emits nothing until a working stream has been supplied, because combineLatest needs a
        // value from each source. The result is true only while a first-page load runs and
        // something was already received or stored. For example, working=true, successful=false
        // and 0 moments gives false.
        return Observable.combineLatest(workingObservable(), hasSuccessfulResponseObservable(),
                momentsObservable().map(items -> items.size() > 0),
                (workingAsBoolean, successfulAsBoolean, hasItemsAsBoolean) -> {
                    return workingAsBoolean && (successfulAsBoolean || hasItemsAsBoolean);
                }).distinctUntilChanged();
    }

    @Override public Observable<Boolean> workingObservable() {
        // switchMap unsubscribes from the previous working stream as soon as a new one is
        // supplied.
        return workingObservableSubject.switchMap(o -> o).distinctUntilChanged();
    }

    @Override public Observable<Boolean> pageWorkingObservable() {
        return pageWorkingObservableSubject.switchMap(o -> o).distinctUntilChanged();
    }

    @Override public Observable<Boolean> hasSuccessfulResponseObservable() {
        return hasSuccessfulResponseSubject.distinctUntilChanged();
    }

    @Override public Observable<Boolean> hasNextPageObservable() {
        return hasNextPageSubject.distinctUntilChanged();
    }

    @Override public Observable<Throwable> errorObservable() {
        // Errors from a replaced stream stop arriving. distinctUntilChanged compares by equals, so
        // the same Throwable emitted twice in a row passes only once.
        return errorObservableSubject.switchMap(o -> o).distinctUntilChanged();
    }

    @Override public Observable<Throwable> nextPageErrorObservable() {
        return pageErrorObservableSubject.switchMap(o -> o).distinctUntilChanged();
    }

    @Override public Observable<Boolean> isVisibleObservable() {
        return Observable.combineLatest(parentViewModel.isSelectedTabObservable(this),
                attachedSubject, (a, b) -> a && b).distinctUntilChanged();
    }

    /**
     * When isNextPage is true, the stream goes to the paging subject. Otherwise it replaces the
     * first-page stream.
     */
    protected void setWorkingObservable(Observable<Boolean> workingObservable, boolean isNextPage) {
        if (isNextPage) {
            pageWorkingObservableSubject.onNext(workingObservable);
        } else {
            workingObservableSubject.onNext(workingObservable);
        }
    }

    protected void setErrorObservable(Observable<Throwable> errorObservable, boolean isNextPage) {
        if (isNextPage) {
            pageErrorObservableSubject.onNext(errorObservable);
        } else {
            errorObservableSubject.onNext(errorObservable);
        }
    }

    @Override public void setHasSuccessfulResponse(boolean value) {
        hasSuccessfulResponseSubject.onNext(value);
    }

    @Override public void setHasNextPage(boolean hasNextPage) {
        hasNextPageSubject.onNext(hasNextPage);
    }

    @Override public void onAttached() {
        attachedSubject.onNext(true);
    }

    @Override public void onDetached() {
        attachedSubject.onNext(false);
    }
}
