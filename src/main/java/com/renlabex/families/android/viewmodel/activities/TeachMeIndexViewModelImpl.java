/*
 * Holds the state of the video index screen in Rx subjects. A loader uses the worker methods to
 * read load requests and write videos, tokens, flags and errors, while the collection view model
 * and the view read the resulting streams. Behavior subjects keep their latest value so late
 * subscribers still see it, and publish subjects carry one-off events such as back and reload.
 * Load requests come from the first subscription, refresh, retry and the collection's near-the-end
 * signal, and each one yields the current page token.
 */
package com.renlabex.families.android.viewmodel.activities;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renlabex.families.android.model.entity.Video;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class TeachMeIndexViewModelImpl extends BaseViewModelImpl
        implements TeachMeIndexViewModelInternal {

    public static TeachMeIndexViewModelImpl with(@Nullable Bundle savedViewModelState) {
        return new TeachMeIndexViewModelImpl();
    }

    private final TeachMeIndexCollectionViewModel collectionViewModel;

    private final PublishSubject<Void> backSubject;
    private final PublishSubject<Void> loadVideosSubject;
    private final BehaviorSubject<String> nextPageTokenSubject;
    private final BehaviorSubject<Throwable> pageErrorSubject;
    private final BehaviorSubject<Throwable> errorSubject;
    private final BehaviorSubject<Boolean> pageWorkingSubject;
    private final BehaviorSubject<Boolean> workingSubject;
    /**
     * Starts as null. appendVideosPage needs a non-null list here, so setVideos must run before
     * any append.
     */
    private final BehaviorSubject<List<Video>> videosSubject = BehaviorSubject.create((List<Video>) null);

    private TeachMeIndexViewModelImpl() {
        this.workingSubject = BehaviorSubject.create(false);
        this.pageWorkingSubject = BehaviorSubject.create(false);
        this.errorSubject = BehaviorSubject.create((Throwable) null);
        this.pageErrorSubject = BehaviorSubject.create((Throwable) null);
        this.nextPageTokenSubject = BehaviorSubject.create((String) null);
        this.loadVideosSubject = PublishSubject.create();
        this.backSubject = PublishSubject.create();
        // Built last because its constructor reads this object's streams, and the subjects must
        // already exist by then.
        this.collectionViewModel = new TeachMeIndexCollectionViewModelImpl(this);
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Adds routing raised by the collection's cells to this object's own routing.
        return Observable.merge(
                super.routingRequestedObservable(),
                collectionViewModel.routingRequestedObservable());
    }

    @Override
    public Observable<Void> backObservable() {
        return backSubject;
    }

    @Override
    public Observable<Boolean> showRefreshingObservable() {
        // True only while working with at least one video loaded; an empty list shows the
        // indeterminate cell instead. The 200 ms debounce on the main thread drops values that
        // flip back within that time.
        return Observable
                .combineLatest(
                        videosObservable(),
                        workingObservable(),
                        (videos, working) -> {
                            return working && CollectionUtils.size(videos) > 0;
                        })
                .debounce(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    @Override
    public TeachMeIndexCollectionViewModel collectionViewModel() {
        return collectionViewModel;
    }

    @Override
    public void back() {
        backSubject.onNext(null);
    }

    @Override
    public Observable<String> loadVideosObservable() {
        // Three sources request a load: the first subscription through startWith, refresh and
        // retryNextPage through loadVideosSubject, and each true from fetchNextObservable. Each
        // request emits the current token once, and after a refresh that token is null.
        return Observable
                .merge(
                        collectionViewModel
                                .fetchNextObservable()
                                .filter(nextPageRequest -> nextPageRequest)
                                .map(nextPageRequest -> null),
                        loadVideosSubject.startWith((Void) null))
                .switchMap(request -> nextPageTokenSubject.take(1));
    }

    @Override
    public Observable<List<Video>> videosObservable() {
        return videosSubject;
    }

    @Override
    public Observable<Boolean> workingObservable() {
        // distinctUntilChanged here and in the streams below stops repeated equal values from
        // re-triggering the combined streams.
        return workingSubject.distinctUntilChanged();
    }

    @Override
    public Observable<Throwable> errorObservable() {
        return errorSubject.distinctUntilChanged();
    }

// Internal ViewModel

    @Override
    public Observable<Boolean> hasNextPageObservable() {
        // Derived from the current token through RxUtils.nonNull. A refresh sets the token back to
        // null.
        return nextPageTokenSubject
                .map(RxUtils.nonNull())
                .distinctUntilChanged();
    }

    @Override
    public Observable<Throwable> nextPageErrorObservable() {
        return pageErrorSubject.distinctUntilChanged();
    }

    @Override
    public void retryNextPage() {
        // Clears the page error before asking for a load, so the footer leaves its error state and
        // the collection's fetch gate opens again.
        pageErrorSubject.onNext(null);
        loadVideosSubject.onNext(null);
    }

    @Override
    public void refresh() {
        // Order matters: the errors and the token are cleared first, so the load request that
        // follows emits a null token.
        errorSubject.onNext(null);
        pageErrorSubject.onNext(null);
        nextPageTokenSubject.onNext(null);
        loadVideosSubject.onNext(null);
    }

// Worker ViewModel

    @Override
    public void setWorking(boolean working) {
        workingSubject.onNext(working);
    }

    @Override
    public void setPageWorking(boolean working) {
        pageWorkingSubject.onNext(working);
    }

    @Override
    public void setNextPageToken(String nextPageToken) {
        nextPageTokenSubject.onNext(nextPageToken);
    }

    @Override
    public void setVideos(List<Video> videos) {
        videosSubject.onNext(videos);
    }

    @Override
    public void appendVideosPage(List<Video> videos) {
        // Builds a new list instead of changing the stored one, so the collection gets a distinct
        // list and the diff compares old against new. For example, 20 stored videos plus a page of
        // 20 give a list of 40.
        List<Video> current = videosSubject.getValue();
        List<Video> newVideos = new ArrayList<>(current.size() + videos.size());
        newVideos.addAll(current);
        newVideos.addAll(videos);
        videosSubject.onNext(newVideos);
    }

    @Override
    public void setError(Throwable error) {
        errorSubject.onNext(error);
    }

    @Override
    public void setPageError(Throwable nextPageError) {
        pageErrorSubject.onNext(nextPageError);
    }
}
