/*
 * Builds the education tab of the timeline. fetchEducationActivityObservable turns refresh calls,
 * retry calls and the collection's fetch-next signals into requests that pair the current
 * children's ids with a paging cursor. The cursor is null for the first page; otherwise it is the
 * oldest stored id from the moment DAO queried with true. Working and error streams passed to the
 * add methods go to the base class's first-page or next-page subjects. Cells come from the same
 * DAO. While onboarding flag 1 is set, an override list replaces them, and once a response has
 * arrived an empty-state cell can be prepended.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Onboard;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.data.MomentDao;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.DatabaseUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

final class EducationCollectionTabViewModelImpl extends BaseTimelineCollectionTabViewModelImpl
        implements EducationCollectionTabViewModel {

    private final PublishSubject<Void> fetchEducationActivitySubject;
    private final PublishSubject<Void> fetchNextEducationActivityManualSubject;
    /**
     * Built lazily by momentsObservable with double-checked locking. volatile makes the published
     * stream visible to other threads.
     */
    private volatile Observable<List<Moment>> momentsObservable = null;

    EducationCollectionTabViewModelImpl(TimelineViewModelInternal parent) {
        super(parent);
        fetchEducationActivitySubject = PublishSubject.create();
        fetchNextEducationActivityManualSubject = PublishSubject.create();
    }

    @Override public CharSequence title(Context context) {
        return context.getString(R.string.renlabex_filter_label);
    }

    @Override public int columnCount(Context context) {
        return context.getResources().getInteger(R.integer.preview_column_count);
    }

    @Override public void refresh() {
        // Goes into the pager, which maps it to a null cursor, so the first page is requested
        // again.
        fetchEducationActivitySubject.onNext(null);
    }

    @Override public Observable<Tuple2<List<String>, String>> fetchEducationActivityObservable() {
        Observable<List<String>> childIdsObservable =
                Session.currentChildrenObservable().map(children ->
                        Sequence.of(children).map(child -> child.id())
                );
        // While a next page is loading, the trigger is replaced by never(), so scroll signals and
        // retries are ignored. Once idle, each trigger reads one oldest id from the DAO. Nothing
        // passes until pageWorkingObservable has a value.
        Observable<String> oldestMomentIdObservable =
                pageWorkingObservable()
                        .switchMap(working -> {
                            if (working) {
                                return Observable.never();
                            }
                            return Observable.merge(fetchNextEducationActivityManualSubject,
                                    collectionViewModel.fetchNextObservable()
                                            .filter(filter -> filter)
                                            .map(__ -> null));
                        })
                        .switchMap(trigger ->
                                DatabaseUtils.dao(MomentDao.class)
                                        .oldestMomentIdObservable(true)
                                        .take(1)
                        );
        Observable<String> pagingSubject =
                Observable.merge(
                        fetchEducationActivitySubject.map(__ -> (String) null).startWith((String) null),
                        oldestMomentIdObservable);
        // switchMap drops a pending child lookup when a newer cursor arrives. take(1) reads the
        // children once per request, so later changes to the children do not resend it.
        return pagingSubject.switchMap(param ->
                childIdsObservable.take(1).map(childIds -> Tuple.create(childIds, param))
        );
    }

    @Override public void addWorkingObservable(Observable<Boolean> workingObservable,
            boolean isNextPage) {
        setWorkingObservable(workingObservable, isNextPage);
    }

    @Override public void addNullableErrorObservable(Observable<Throwable> nullableErrorObservable,
            boolean isNextPage) {
        setErrorObservable(nullableErrorObservable, isNextPage);
    }

    @Override public Observable<List<? extends TimelineCellViewModel>> overrideAllViewModelsObservable() {
        // While flag 1 is set, the whole list becomes a single first-education cell; otherwise
        // null is emitted. ReplayingShare keeps one upstream, so every subscriber receives the
        // same cell object and the identity check in same() holds across them.
        return Onboard.hasOnboardFlagObservable(1)
                .distinctUntilChanged()
                .map(onboard -> {
                    if (onboard) {
                        return new TimelineFirstEducationViewModelImpl();
                    }
                    return null;
                })
                .compose(ReplayingShare.instance())
                .map(viewModel -> {
                    if (viewModel != null) {
                        return Collections.singletonList(viewModel);
                    }
                    return null;
                });
    }

    @Override public Observable<List<? extends TimelineCellViewModel>> prependExtraViewModelsObservable() {
        // Before any successful response this emits an empty list. After one, it shows a single
        // empty-state cell only when the stored list is empty, no first-page load runs and the
        // latest error is null. For example, empty=true, working=false and hasError=false gives
        // the cell, and a later error removes it.
        return hasSuccessfulResponseObservable()
                .distinctUntilChanged()
                .switchMap(hasReceivedLoadResponse -> {
                    if (hasReceivedLoadResponse) {
                        Observable<Boolean> emptyObservable =
                                momentsObservable()
                                        .map(moments -> moments.isEmpty())
                                        .distinctUntilChanged();
                        Observable<Boolean> workingObservable = workingObservable();
                        Observable<Boolean> hasErrorObservable =
                                errorObservable()
                                        .map(RxUtils.nonNull())
                                        .distinctUntilChanged();
                        return Observable.combineLatest(emptyObservable,
                                workingObservable, hasErrorObservable, (empty, working, hasError) -> {
                                    return empty && !working && !hasError;
                                })
                                .distinctUntilChanged()
                                .map(show -> {
                                    if (show) {
                                        TimelineCellViewModel emptyViewModel =
                                                new TimelineRenlabexEmptyViewModelImpl();
                                        return Collections.singletonList(emptyViewModel);
                                    }
                                    return Collections.emptyList();
                                });
                    }
                    return Observable.just(Collections.emptyList());
                });
    }

    @Override public Observable<List<Moment>> momentsObservable() {
        if (momentsObservable == null) {
            synchronized (this) {
                if (momentsObservable == null) {
                    // Database errors are logged and the query is resubscribed. ReplayingShare
                    // hands late subscribers the last list at once.
                    momentsObservable = DatabaseUtils.dao(MomentDao.class)
                            .momentsObservable(true)
                            .doOnError(error -> {
                                Timber.e(error);
                            })
                            .retry()
                            .compose(ReplayingShare.instance())
                            .compose(RxUtils.shortcutObserveOnMain());
                }
            }
        }
        return momentsObservable;
    }

    @Override public void retryFirstPage() {
        refresh();
    }

    @Override public void retryNextPage() {
        // Reaches the pager only when no next page is loading, since the switchMap above holds
        // never() while working.
        fetchNextEducationActivityManualSubject.onNext(null);
    }
}
