/*
 * Turns the parent's video list, working flag and error into the ordered row cells for a recycler
 * view, with a DiffUtil result for each change, and decides when scrolling near the end should
 * fetch another page. Video cells are cached by id, so an unchanged video keeps its cell instance
 * from one list to the next. The combined cell list is built once and shared through
 * ReplayingShare, and routing, diffing and the next-page check all subscribe to it. The view
 * reports each displayed position through setLastDisplayedChildPosition, and that drives the fetch
 * decision.
 */
package com.renlabex.families.android.viewmodel.activities;

import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.entity.Video;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

final class TeachMeIndexCollectionViewModelImpl extends BaseViewModelImpl
        implements TeachMeIndexCollectionViewModel {

    /**
     * Shared cell list. ReplayingShare keeps one upstream subscription and hands the latest list
     * to each new subscriber.
     */
    private final Observable<List<? extends TeachMeIndexCellViewModel>> dataSourceObservable;
    /**
     * Receives positions from setLastDisplayedChildPosition. It is a PublishSubject, so positions
     * sent while nobody is subscribed are lost.
     */
    private final PublishSubject<Integer> displayedChildSubject = PublishSubject.create();
    /**
     * Emits true or false only when the near-the-end decision changes.
     */
    private final Observable<Boolean> fetchNextObservable;

    TeachMeIndexCollectionViewModelImpl(TeachMeIndexViewModelInternal parent) {
        // Video cells keyed by video id. The map lives as long as this object and is shared by
        // every subscription to the chain below.
        Map<String, TeachMeIndexCellViewModel> viewModelCache = new HashMap<>();
        Observable<List<TeachMeIndexCellViewModel>> videoModels = parent.videosObservable()
                .map(videos -> {
                    // The lock guards the cache, which each run of this map both reads and
                    // rewrites.
                    synchronized (viewModelCache) {
                        int videosSize = CollectionUtils.size(videos);
                        List<TeachMeIndexCellViewModel> results = new ArrayList<>();
                        // Starts as every cached id. Ids found in this list are removed from it,
                        // so the ids left over belong to videos that have disappeared.
                        Set<String> keys = new HashSet<>(viewModelCache.keySet());
                        if (videosSize > 0) {
                            for (Video video : videos) {
                                // A repeated id gets a fresh cell on its second occurrence, and
                                // that cell replaces the cached one. So does a video whose
                                // contents changed.
                                TeachMeIndexVideoViewModel model =
                                        new TeachMeIndexVideoViewModelImpl(video);
                                // The cached cell is reused only when its id was cached and not
                                // yet claimed in this pass, and the fresh cell has equal contents.
                                // Reusing the old instance lets the diff see the row as unchanged.
                                if (keys.remove(video.id())
                                        && viewModelCache.get(video.id()).sameContents(model)) {
                                    results.add(viewModelCache.get(video.id()));
                                } else {
                                    results.add(model);
                                    viewModelCache.put(video.id(), model);
                                }
                            }
                        }
                        // Evicts cells whose videos are gone, so if that id comes back later it
                        // gets a new cell.
                        for (String key : keys) {
                            viewModelCache.remove(key);
                        }
                        return results;
                    }
                });

        TeachMeIndexIndeterminateViewModel indeterminateModel =
                TeachMeIndexIndeterminateViewModelImpl.INSTANCE;
        // The error and footer cells are built once, so their identity checks match across lists.
        TeachMeIndexErrorViewModel errorModel = new TeachMeIndexErrorViewModelImpl(parent);
        TeachMeIndexFooterViewModel footerModel = new TeachMeIndexFooterViewModelImpl(parent);

        // Emits nothing until all three streams have a value. After that, a change in any of them
        // rebuilds the list.
        dataSourceObservable = Observable.combineLatest(videoModels, parent.workingObservable(),
                parent.errorObservable(),
                (videoes, working, error) -> {
                    int videosSize = CollectionUtils.size(videoes);
                    // With no videos the list is the header plus one more row. An error adds the
                    // error cell; failing that, working adds the indeterminate cell; otherwise the
                    // header stands alone. An error wins over working.
                    if (videosSize == 0) {
                        if (error != null) {
                            return Arrays.<TeachMeIndexCellViewModel>asList(
                                    TeachMeIndexHeaderViewModelImpl.INSTANCE,
                                    errorModel);
                        } else if (working) {
                            return Arrays.<TeachMeIndexCellViewModel>asList(
                                    TeachMeIndexHeaderViewModelImpl.INSTANCE,
                                    indeterminateModel);
                        } else {
                            return Collections.<TeachMeIndexCellViewModel>singletonList(
                                    TeachMeIndexHeaderViewModelImpl.INSTANCE);
                        }
                    }
                    // For example, 3 videos with an error give 1 + 1 + 3 + 1 = 6 rows: header,
                    // error, the three videos, then the footer.
                    int totalItems = (error != null ? 1 : 0)
                            + 1 // header
                            + videosSize
                            + 1; // footer
                    List<TeachMeIndexCellViewModel> result =
                            new ArrayList<>(totalItems);
                    result.add(TeachMeIndexHeaderViewModelImpl.INSTANCE);
                    if (error != null) {
                        result.add(errorModel);
                    }
                    result.addAll(videoes);
                    result.add(footerModel);
                    return result;
                }).compose(ReplayingShare.instance());

        // Each displayed position first passes a gate. The latest next-page flag must be true and
        // the flag derived from the page error must be false. take(1) reads them once, and filter
        // drops the position otherwise. With switchMap, a newer position cancels an older check
        // that is still waiting.
        fetchNextObservable = displayedChildSubject
                .switchMap(position -> {
                    return Observable.combineLatest(
                            parent.hasNextPageObservable(),
                            parent.nextPageErrorObservable().map(RxUtils.nonNull()),
                            (hasNextPage, nextPageError) -> hasNextPage && !nextPageError)
                            .take(1)
                            .filter(hasNextAndNoError -> hasNextAndNoError)
                            .map(hasNextAndNoError -> position);
                })
                .switchMap(position -> dataSourceObservable.take(1)
                        .map(CollectionUtils::size)
                        .map(size -> size - TeachMeIndexViewModelInternal.NEXT_PAGE_THRESHOLD
                                <= position))
                .distinctUntilChanged();
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Cells raise routing requests too. switchMap drops the subscriptions to the previous
        // list's cells whenever a new list arrives, so only the current cells are heard.
        return Observable.merge(
                super.routingRequestedObservable(),
                dataSourceObservable.switchMap(viewModels -> Observable
                        .from(viewModels)
                        .flatMap(TeachMeIndexCellViewModel::routingRequestedObservable)));
    }

    @Override
    public Observable<Tuple2<List<? extends TeachMeIndexCellViewModel>, DiffUtil.DiffResult>>
    dataSourceObservable() {
        // Each call builds its own callback, so every subscriber keeps its own previous-list
        // state. Each subscription gets its own executor, shut down when it is unsubscribed.
        // Results are delivered on the main thread.
        DiffCallback diffCallback = new DiffCallback();
        return Observable.using(Executors::newSingleThreadExecutor,
                executor -> dataSourceObservable.subscribeOn(Schedulers.from(executor)),
                ExecutorService::shutdown).flatMap(viewModels -> {
            // The first list has nothing to compare against, so it is passed on with a null
            // DiffResult, and the receiver must handle that null.
            if (diffCallback.newViewModels == null) {
                diffCallback.setNewViewModels(viewModels);
                return Observable
                        .just(Tuple.<List<? extends TeachMeIndexCellViewModel>,
                                DiffUtil.DiffResult>create(viewModels, null))
                        .observeOn(AndroidSchedulers.mainThread());
            }
            // On the second list the old slot is still empty, so the shift happens here at once.
            // From the third list on it happens inside create, just before calculateDiff.
            boolean definitelyNoOldViewModels = diffCallback.oldViewModels == null;
            if (definitelyNoOldViewModels) {
                diffCallback.setNewViewModels(viewModels);
            }
            return Observable.<Tuple2<List<? extends TeachMeIndexCellViewModel>,
                    DiffUtil.DiffResult>>create(subscriber -> {
                if (!definitelyNoOldViewModels) {
                    diffCallback.setNewViewModels(viewModels);
                }
                // Passing true asks DiffUtil to detect moved items as well.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, true);
                subscriber.onNext(Tuple.create(viewModels, diffResult));
                subscriber.onCompleted();
            }).observeOn(AndroidSchedulers.mainThread());
        });
    }

    @Override
    public Observable<Boolean> fetchNextObservable() {
        return fetchNextObservable;
    }

    @Override
    public void setLastDisplayedChildPosition(int position) {
        displayedChildSubject.onNext(position);
    }

    /**
     * Holds the two most recent lists. DiffUtil reads items from both through the positions it
     * passes back.
     */
    private static final class DiffCallback extends DiffUtil.Callback {

        private List<? extends TeachMeIndexCellViewModel> newViewModels;
        private List<? extends TeachMeIndexCellViewModel> oldViewModels;

        /**
         * Moves the current list into the old slot. This must run before each calculateDiff so
         * that the pair is the previous list and the latest one.
         */
        private void setNewViewModels(List<? extends TeachMeIndexCellViewModel> newViewModels) {
            oldViewModels = this.newViewModels;
            this.newViewModels = newViewModels;
        }

        @Override
        public int getOldListSize() {
            return CollectionUtils.size(oldViewModels);
        }

        @Override
        public int getNewListSize() {
            return CollectionUtils.size(newViewModels);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Row identity comes from each cell's same method, and content equality from
            // sameContents.
            return oldViewModels.get(oldItemPosition).same(newViewModels.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldViewModels.get(oldItemPosition).sameContents(newViewModels.get(newItemPosition));
        }
    }
}
