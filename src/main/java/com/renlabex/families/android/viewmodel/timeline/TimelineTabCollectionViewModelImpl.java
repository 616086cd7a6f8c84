/*
 * Turns the parent tab's moments, overrides, prepended cells, loading state and errors into the
 * list shown by a RecyclerView. Moments become cell view models cached by id, which are combined
 * with error, footer and loading rows. dataSourceObservable() then pairs each list with a DiffUtil
 * result against the previous list. The last displayed position drives the next-page signal, and a
 * change in the error state drives a scroll to the top.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.model.tuple.Tuple4;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

final class TimelineTabCollectionViewModelImpl extends BaseViewModelImpl implements TimelineTabCollectionViewModel {

    /**
     * How close to the end of the list, in rows, the last shown position must be before the next
     * page is requested.
     */
    private static final int NEXT_PAGE_THRESHOLD = 8;

    private final Observable<List<? extends TimelineCellViewModel>> dataSourceObservable;
    private final Observable<Boolean> fetchNextObservable;
    private final PublishSubject<Integer> displayedChildSubject = PublishSubject.create();
    private final Observable<Integer> scrollToPositionObservable;

    TimelineTabCollectionViewModelImpl(TimelineTabViewModelInternal parentViewModel) {
        // Cache of cell view models by moment id, shared across emissions so that an existing cell
        // is updated in place and keeps its identity. Access is guarded by synchronizing on the
        // map itself.
        Map<String, TimelineMomentBackedCellViewModel> momentBackedCellViewModelsById = new HashMap<>();

        final Observable<List<? extends TimelineCellViewModel>> cellViewModelsObservable = parentViewModel
          .momentsObservable()
          .map(moments -> {
              synchronized (momentBackedCellViewModelsById) {
                  final List<TimelineCellViewModel> cellViewModels = new ArrayList<>(CollectionUtils.size(moments));

                  // Ids cached before this pass; each id seen in the new list is removed, leaving
                  // only the ids to prune. A moment id repeated within one list is not in this set
                  // the second time, so it gets a fresh cell that replaces the cached one.
                  final Set<String> remainingIds = new HashSet<>(momentBackedCellViewModelsById.keySet());
                  for (Moment moment : moments) {
                      if (remainingIds.contains(moment.id())) {
                          final TimelineMomentBackedCellViewModel cellViewModel = momentBackedCellViewModelsById.get(moment.id());
                          cellViewModel.setMoment(moment);
                          cellViewModels.add(cellViewModel);
                          remainingIds.remove(moment.id());
                      } else {
                          final BaseTimelineCellViewModelImpl cellViewModel;
                          // Only the families_moment type gets the moment cell; every other type
                          // becomes a story note cell. Both are cast to the moment-backed type for
                          // caching.
                          if (TextUtils.equals(moment.type(), "families_moment")) {
                              cellViewModel = new TimelineMomentCellViewModelImpl(moment);
                          } else {
                              cellViewModel = new TimelineStoryNoteCellViewModelImpl(moment);
                          }
                          cellViewModels.add(cellViewModel);
                          momentBackedCellViewModelsById.put(moment.id(), (TimelineMomentBackedCellViewModel) cellViewModel);
                      }
                  }

                  // Prune
                  for (String id : remainingIds) {
                      momentBackedCellViewModelsById.remove(id);
                  }

                  return cellViewModels;
              }
          })
          .compose(ReplayingShare.instance())
          .compose(RxUtils.<List<? extends TimelineCellViewModel>>shortcutObserveOnMain());

        TimelineRootErrorViewModelImpl rootErrorViewModel = new TimelineRootErrorViewModelImpl(parentViewModel);
        TimelineFooterCellViewModelImpl footerCellViewModel = new TimelineFooterCellViewModelImpl(parentViewModel);

        dataSourceObservable = Observable
          .combineLatest(
            cellViewModelsObservable,
            Observable.<List<? extends TimelineCellViewModel>, List<? extends TimelineCellViewModel>, Boolean, Throwable,
              Tuple4<List<? extends TimelineCellViewModel>, List<? extends TimelineCellViewModel>, Boolean, Throwable>>combineLatest(
              parentViewModel.overrideAllViewModelsObservable(),
              parentViewModel.prependExtraViewModelsObservable(),
              parentViewModel.workingObservable(),
              parentViewModel.errorObservable(),
              Tuple::create
            ).compose(RxUtils.<Tuple4<
              List<? extends TimelineCellViewModel> /* overrideViewModels */,
              List<? extends TimelineCellViewModel> /* prependViewModels */,
              Boolean /* working */,
              Throwable /* error */
              >>shortcutObserveOnMain()),
            (mainViewModels, tuple) -> {
                // A non-empty override list replaces everything else, including error and loading
                // rows.
                final List<? extends TimelineCellViewModel> overrideViewModels = tuple.first;

                if (CollectionUtils.size(overrideViewModels) > 0) {
                    return overrideViewModels;
                }

                final List<? extends TimelineCellViewModel> prependViewModels = tuple.second;
                final boolean working = tuple.third;
                final Throwable error = tuple.fourth;

                final int mainSize = CollectionUtils.size(mainViewModels);
                final int count = mainSize + CollectionUtils.size(prependViewModels);
                // Capacity covers all cells plus one footer or loading row and one error row.
                final List<TimelineCellViewModel> viewModels = new ArrayList<>(count + 1 + (error != null ? 1 : 0));
                // With content, an error is shown as a non-full-page row on top, and the footer
                // only follows real moments. For example, no moments, two prepended cells and an
                // error give [error, p1, p2].
                if (count > 0) {
                    if (error != null) {
                        rootErrorViewModel.setFullPageError(false);
                        viewModels.add(rootErrorViewModel);
                    }
                    viewModels.addAll(prependViewModels);
                    viewModels.addAll(mainViewModels);
                    if (mainSize > 0) {
                        viewModels.add(footerCellViewModel);
                    }
                } else {
                    // Without content, loading wins over an error; with neither, the list is
                    // empty.
                    if (working) {
                        viewModels.add(TimelineIndeterminateViewModelImpl.INSTANCE);
                    } else {
                        if (error != null) {
                            rootErrorViewModel.setFullPageError(true);
                            viewModels.add(rootErrorViewModel);
                        }
                    }
                }

                return Collections.unmodifiableList(viewModels);
            })
          .compose(ReplayingShare.instance());

        // For each reported position, checks once that another page exists and that the Boolean
        // from nonNull() on nextPageError is false, then compares against the current list size.
        // For example, 30 rows and position 22 give 30 - 8 <= 22, which is true; position 21 gives
        // false. switchMap drops a pending check when a newer position arrives, and
        // distinctUntilChanged emits only changes.
        fetchNextObservable = displayedChildSubject
          .switchMap(position ->
            Observable
              .combineLatest(
                parentViewModel.hasNextPageObservable(),
                parentViewModel.nextPageErrorObservable().map(RxUtils.nonNull()),
                (hasNextPage, nextPageError) -> hasNextPage && !nextPageError)
              .take(1)
              .filter(canFetch -> canFetch)
              .map(canFetch -> position))
          .switchMap(position -> dataSourceObservable
            .take(1)
            .map(CollectionUtils::size)
            .map(count -> count - NEXT_PAGE_THRESHOLD <= position))
          .distinctUntilChanged();

        // Holds the negated result of the previous emission between emissions. It starts false, so
        // the first emission never scrolls.
        AtomicBoolean previousHadError = new AtomicBoolean();

        // Emits 0 when the nonNull() Boolean is false on one emission and true on the next. For
        // example, false then true emits once, while true then true, or a first true, emits
        // nothing. share() keeps one subscription, so the flag sees each error once.
        scrollToPositionObservable = parentViewModel.errorObservable().map(RxUtils.nonNull())
          .map(hasError -> {
              final boolean shouldScroll = previousHadError.get() && hasError;
              previousHadError.set(!hasError);
              return shouldScroll;
          })
          .filter(shouldScroll -> shouldScroll)
          .map(shouldScroll -> 0)
          .observeOn(AndroidSchedulers.mainThread())
          .share();
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Collects routing from every cell of the current list; switchMap drops the previous
        // list's cells when a new list arrives.
        return Observable.merge(super.routingRequestedObservable(),
          dataSourceObservable
            .switchMap(viewModels -> Observable.from(viewModels).flatMap(vm -> {
                //noinspection RedundantCast
                return (Observable<Tuple2<Uri, Bundle>>) vm.routingRequestedObservable();
            })));
    }

    @Override
    public Observable<Tuple2<List<? extends TimelineCellViewModel>, DiffUtil.DiffResult>> dataSourceObservable() {
        // Each call gets its own diff state and its own single-thread executor, which is shut down
        // on unsubscribe. Every subscriber therefore diffs against its own previous list.
        final DiffCallback diffCallback = new DiffCallback();
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Scheduler scheduler = Schedulers.from(executor);

        return dataSourceObservable.subscribeOn(scheduler).flatMap(list -> {
            final List<? extends TimelineCellViewModel> newViewModels = list;
            // The first list has nothing to diff against, so it is passed on with a null
            // DiffResult.
            if (diffCallback.newViewModels == null) {
                diffCallback.setNewViewModels(newViewModels);
                return Observable.just(Tuple.<List<? extends TimelineCellViewModel>, DiffUtil.DiffResult>create(
                  newViewModels, null)).observeOn(AndroidSchedulers.mainThread());
            } else {
                boolean updated = false;
                // For the second list, the shift into oldViewModels happens now; for later lists
                // it happens inside the created observable. Either way, each list shifts the
                // callback exactly once.
                if (diffCallback.oldViewModels == null) {
                    diffCallback.setNewViewModels(newViewModels);
                    updated = true;
                }
                final boolean finalUpdated = updated;
                return Observable.<Tuple2<List<? extends TimelineCellViewModel>, DiffUtil.DiffResult>>create(sub -> {
                    if (!finalUpdated) {
                        diffCallback.setNewViewModels(newViewModels);
                    }
                    sub.onNext(Tuple.<List<? extends TimelineCellViewModel>,
                      DiffUtil.DiffResult>create(newViewModels,
                      DiffUtil.calculateDiff(diffCallback, true)));
                    sub.onCompleted();
                }).observeOn(AndroidSchedulers.mainThread());
            }
        }).doOnUnsubscribe(executor::shutdown);
    }

    @Override
    public Observable<Boolean> fetchNextObservable() {
        return fetchNextObservable;
    }

    @Override
    public Observable<Integer> scrollToPositionObservable() {
        return scrollToPositionObservable;
    }

    @Override
    public void setLastDisplayedChildPosition(int position) {
        displayedChildSubject.onNext(position);
    }

    /**
     * Holds the last two lists; item identity and contents are decided by the cells' own same and
     * sameContents.
     */
    private static final class DiffCallback extends DiffUtil.Callback {

        private List<? extends TimelineCellViewModel> oldViewModels;
        private List<? extends TimelineCellViewModel> newViewModels;

        private void setNewViewModels(List<? extends TimelineCellViewModel> newViewModels) {
            // The previous new list becomes the old one, so calls must come in emission order.
            this.oldViewModels = this.newViewModels;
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
            return oldViewModels.get(oldItemPosition).same(newViewModels.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldViewModels.get(oldItemPosition).sameContents(newViewModels.get(newItemPosition));
        }
    }

}
