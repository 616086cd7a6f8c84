/*
 * Turns the service's descriptor lists into list rows and adds status rows around them. A scan
 * keeps one cell per descriptor, rebuilding every cell when no diff arrives and otherwise patching
 * a copy of the previous list through the diff. That list is combined with the service's working
 * and error flags into the rows shown: a lone loading, error or empty row when there are no
 * activities, otherwise an optional error row, the activities and a footer, diffed by stable id.
 * Reported scroll positions trigger next page requests near the end of the list.
 */
package com.renlabex.families.android.viewmodel.activitystream;

import androidx.recyclerview.widget.DiffUtil.DiffResult;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.CommonListUpdateCallback;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdProvider;
import com.renlabex.families.android.viewmodel.activitystream.service.ActivityDescriptor;
import com.renlabex.families.android.viewmodel.activitystream.service.ActivityStreamService;
import com.renlabex.families.android.viewmodel.common.CommonNextPageFooterViewModel;
import com.renlabex.families.android.viewmodel.common.CommonNextPageFooterViewModelImpl;
import com.renlabex.families.android.viewmodel.state.EmptyViewModel;
import com.renlabex.families.android.viewmodel.state.ErrorViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import static com.renlabex.families.android.utility.Optional.ofNullable;
import static java.util.Collections.singletonList;

final class ActivityStreamCollectionViewModelImpl extends BaseViewModelImpl
    implements ActivityStreamCollectionViewModel {

  /**
   * How many activity rows from the end the next page is requested; with 20 activities, a
   * displayed position of 13 or more triggers it.
   */
  private static final int NEXT_PAGE_THRESHOLD = 7;

  private final Observable<List<ActivityStreamCell<ActivityStreamCellViewModel>>> activityViewModelsObservable;
  private final Observable<Tuple2<List<ActivityStreamCell<? extends BaseViewModel>>, DiffResult>> dataSourceObservable;

  // Input
  private final PublishRelay<Integer> displayedChildRelay = PublishRelay.create();

  ActivityStreamCollectionViewModelImpl(final ActivityStreamService activityStreamService,
      Observable<Unit> stopObservable) {

    activityViewModelsObservable = activityStreamService.activityObservable()
        .scan(Collections.emptyList(),
            (List<ActivityStreamCell<ActivityStreamCellViewModel>> memo,
                Tuple2<List<ActivityDescriptor>, DiffResult> inputDiff) -> {
              // Each descriptor that needs a cell gets a fresh ACTIVITY cell whose view model
              // subscribes to that descriptor's preview.
              final Func1<ActivityDescriptor, ActivityStreamCell<ActivityStreamCellViewModel>> mapper =
                  input -> ActivityStreamCell.create(
                      ActivityStreamCell.ACTIVITY,
                      new ActivityStreamCellViewModelImpl(input, activityStreamService));

              // No diff means a full replacement: every descriptor is mapped anew, dropping all
              // earlier cell view models.
              if (inputDiff.second == null) {
                final List<ActivityStreamCell<ActivityStreamCellViewModel>> result =
                    new ArrayList<>(inputDiff.first.size());
                for (ActivityDescriptor input : inputDiff.first) {
                  result.add(mapper.call(input));
                }
                return result;
              } else {
                // The previous list is copied rather than edited because it was already emitted
                // and is replayed by ReplayingShare; cells the diff keeps retain their view
                // models.
                final List<ActivityStreamCell<ActivityStreamCellViewModel>> result =
                    new ArrayList<>(memo);
                inputDiff.second.dispatchUpdatesTo(
                    new CommonListUpdateCallback<>(inputDiff.first, result, mapper));
                return result;
              }
            })
        .compose(ReplayingShare.instance());

    final ErrorViewModel errorViewModel = new ActivityStreamErrorViewModel(activityStreamService);
    final EmptyViewModel emptyViewModel = new ActivityStreamEmptyViewModel(activityStreamService);
    final CommonNextPageFooterViewModel footerViewModel =
        new CommonNextPageFooterViewModelImpl(activityStreamService);

    // combineLatest emits nothing until working, error and the cell list have each emitted once,
    // then rebuilds on any change; distinctUntilChanged on the two flags avoids rebuilding rows
    // for repeated values.
    dataSourceObservable = Observable
        .combineLatest(
            activityStreamService.workingObservable()
                .distinctUntilChanged(),
            activityStreamService.errorObservable()
                .map(Optional::isPresent)
                .distinctUntilChanged(),
            activityViewModelsObservable,
            (working, hasError, viewModels) -> {
              if (viewModels.isEmpty()) {
                // Shown if:
                // * Initial load in progress
                // * Empty result
                // * Initial load failed
                if (working) {
                  // Loading takes precedence over an error, so a retry after a failed first load
                  // shows the loading row even while the error is still reported.
                  return Collections.<ActivityStreamCell<? extends BaseViewModel>>singletonList(ActivityStreamCell.create(ActivityStreamCell.LOADING));
                } else if (hasError) {
                  return Collections.<ActivityStreamCell<? extends BaseViewModel>>singletonList(ActivityStreamCell.create(ActivityStreamCell.ERROR, errorViewModel));
                } else {
                  return Collections.<ActivityStreamCell<? extends BaseViewModel>>singletonList(ActivityStreamCell.create(ActivityStreamCell.EMPTY, emptyViewModel));
                }
              } else {
                // Shown if:
                // * Refresh load failed
                // * Content available
                final List<ActivityStreamCell<? extends BaseViewModel>> list =
                    new ArrayList<>(viewModels.size() + 2);

                // With content, an error becomes a row above the activities instead of replacing
                // them; the capacity of size plus 2 covers that row and the footer.
                if (hasError) {
                  list.add(ActivityStreamCell.create(ActivityStreamCell.ERROR, errorViewModel));
                }

                list.addAll(viewModels);
                // The footer is appended whenever there are activities, whatever the paging state.
                list.add(ActivityStreamCell.create(ActivityStreamCell.FOOTER, footerViewModel));

                return list;
              }
            })
        .compose(ReplayingShare.instance())
        .compose(RxUtils.scanDiff(StableIdProvider::stableId))
        .compose(RxUtils.shortcutObserveOnMain());

    // For each reported position, paging first checks once that a next page exists and that no
    // next-page error is reported, then compares the position with the current activity count
    // against NEXT_PAGE_THRESHOLD. A newer position cancels a pending check, and the whole
    // subscription ends when stopObservable emits.
    displayedChildRelay
        .switchMap(displayedChild ->
            Observable.combineLatest(
                activityStreamService.hasNextPageObservable(),
                activityStreamService.nextPageErrorObservable().map(Optional::isPresent),
                (hasNextPage, nextPageError) -> hasNextPage && !nextPageError)
            .take(1)
            .filter(canCallNextPage -> canCallNextPage)
            .map(canCallNextPage -> displayedChild))
        .switchMap(displayedChild ->
            activityViewModelsObservable
                .take(1)
                .map(CollectionUtils::size)
                .map(itemsCount -> itemsCount - NEXT_PAGE_THRESHOLD <= displayedChild))
        .filter(shouldRequestNextPage -> shouldRequestNextPage)
        .takeUntil(stopObservable)
        .subscribe(lastVisible -> activityStreamService.requestNextPage());
  }

  @Override
  public Observable<List<BaseViewModel>> childViewModelsObservable() {
    // Only activity cells are exposed as children; status rows and the footer are left out, and
    // cells without a view model are skipped.
    return activityViewModelsObservable
        .map(input -> {
          final List<BaseViewModel> result = new ArrayList<>(input.size());
          for (final ActivityStreamCell<ActivityStreamCellViewModel> output : input) {
            ofNullable(output.viewModel()).ifPresent(result::add);
          }
          return result;
        });
  }

  @Override
  public Observable<Tuple2<List<ActivityStreamCell<? extends BaseViewModel>>, DiffResult>> dataSourceObservable() {
    return dataSourceObservable;
  }

  // region Input

  @Override
  public void setLastDisplayedChildPosition(int position) {
    // Each call is one paging check; repeated positions near the end can request the next page
    // more than once, and the service receives every such call.
    displayedChildRelay.call(position);
  }

  // endregion
}
