/*
 * Builds the routines list as one stream of row cells plus a diff against the previous list, and
 * asks the service for the next page as rows near the end are shown. Section headers and event
 * cells come from two service streams and are merged in order, each header followed by its events
 * and a hairline row. The merged rows are then combined with the working and error flags to choose
 * a single placeholder row, or to add an error row on top and a footer row at the bottom. The
 * constructor wires every stream, and its next-page subscription lasts until stopEvents emits.
 */
package com.renlabex.families.android.viewmodel.timeline.routines;

import androidx.recyclerview.widget.DiffUtil;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdProvider;
import com.renlabex.families.android.viewmodel.common.CommonNextPageFooterViewModel;
import com.renlabex.families.android.viewmodel.state.EmptyViewModel;
import com.renlabex.families.android.viewmodel.state.ErrorViewModel;
import com.renlabex.families.android.viewmodel.timeline.routines.service.RoutinesIndexSection;
import com.renlabex.families.android.viewmodel.timeline.routines.service.RoutinesIndexService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class RoutinesIndexCollectionViewModelImpl extends BaseViewModelImpl
    implements RoutinesIndexCollectionViewModel {

  /**
   * A next page is requested once the displayed position is within this many rows of the list end:
   * with 25 rows, position 15 triggers it (25 - 10 <= 15) and 14 does not. The check runs only
   * while the service reports a next page and no next-page error.
   */
  private static final int NEXT_PAGE_THRESHOLD = 10;

  /**
   * Feeds positions into the next-page check; switchMap keeps only the check for the latest
   * position running.
   */
  private final PublishRelay<Integer> displayedChildRelay = PublishRelay.create();

  /**
   * Assigned once in the constructor and shared by dataSourceObservable() and
   * childViewModelsObservable(); ReplayingShare lets a late subscriber get the last list at once.
   */
  private Observable<Tuple2<List<RoutinesIndexCell<? extends BaseViewModel>>,
      DiffUtil.DiffResult>> dataSourceObservable;

  RoutinesIndexCollectionViewModelImpl(RoutinesIndexService routinesIndexService,
      Observable<Unit> stopEvents) {

    // Maps each routine descriptor to an EVENT cell wrapping a new event view model;
    // ReplayingShare keeps one upstream subscription for all subscribers and replays the last
    // list.
    Observable<List<RoutinesIndexCell<RoutinesIndexEventCellViewModelImpl>>>
      eventCellsObservable = routinesIndexService.routinesObservable()
        .compose(RxUtils.applyDiffToList(
            descriptor -> RoutinesIndexCell.create(
                RoutinesIndexCell.EVENT,
                new RoutinesIndexEventCellViewModelImpl(descriptor, routinesIndexService)
      ))).compose(ReplayingShare.instance());

    // This is the key logic for placing the routine events into
    // the correct sections. We subscribe to sections and event cells,
    // and map them together.
    Observable<List<RoutinesIndexCell<?>>> headerAndEventCellsObservable =
        Observable.combineLatest(
            routinesIndexService.routineSectionsObservable()
              .map(sections -> {
                // One HEADER cell per section, in the sections' order; each header keeps the
                // section's event set for the merge below.
                List<RoutinesIndexCell<RoutinesIndexHeaderCellViewModelImpl>> cells
                    = new ArrayList<>(sections.size());
                for (RoutinesIndexSection section : sections) {
                  cells.add(RoutinesIndexCell.create(
                      RoutinesIndexCell.HEADER,
                      new RoutinesIndexHeaderCellViewModelImpl(
                          section.child(), section.date(), section.events())));
                }
                return cells;
              }).compose(ReplayingShare.instance()), eventCellsObservable,
                (headerCells, eventCells) -> {

                  // With no headers or no events this stream yields no rows, and the outer stream
                  // falls back to a loading, error or empty row.
                  if (eventCells.isEmpty() || headerCells.isEmpty()) {
                    return Collections.emptyList();
                  }

                  // Capacity counts a header and a hairline per section plus every event.
                  List<RoutinesIndexCell<?>> list
                      = new ArrayList<>(headerCells.size() * 2 + eventCells.size());
                  // Shared across headers, so events are walked once in list order and each header
                  // takes the run of consecutive events that belong to it. Example: headers
                  // A{e1,e2} and B{e3} with events [e1,e2,e3] give A,e1,e2,hairline,B,e3,hairline;
                  // with events [e3,e1], A takes none, B takes e3, and e1 is never added.
                  int eventsIndex = 0;
                  // The hairline after each header gets the header's id times 31 (header id 7
                  // gives 217), computed in int arithmetic that wraps on overflow.
                  for (RoutinesIndexCell<RoutinesIndexHeaderCellViewModelImpl> cell : headerCells) {
                    list.add(cell);

                    while (eventsIndex < eventCells.size()) {
                      RoutinesIndexCell<RoutinesIndexEventCellViewModelImpl> eventCell
                          = eventCells.get(eventsIndex);
                      // Stops at the first event not in this header's set, leaving it for the next
                      // header.
                      if (cell.viewModel().events.contains(
                          eventCell.viewModel().routineEventDescriptor)) {
                        list.add(eventCell);
                        eventsIndex = eventsIndex + 1;
                      } else {
                        break;
                      }
                    }

                    // Add an extra view to logically separate the events.
                    list.add(RoutinesIndexCell.create(
                        RoutinesIndexCell.HAIRLINE, cell.stableId() * 31));
                }
                return list;
              });

    ErrorViewModel errorViewModel = new RoutinesIndexErrorViewModel(routinesIndexService);
    EmptyViewModel emptyViewModel = new RoutinesIndexEmptyViewModel(routinesIndexService);
    CommonNextPageFooterViewModel footerViewModel =
        new RoutinesIndexNextPageFooterViewModel(routinesIndexService);

    // scanDiff treats rows with equal stableId as the same row, so any change to how cells derive
    // ids changes which rows the diff matches.
    dataSourceObservable =
        Observable.combineLatest(routinesIndexService.workingObservable().distinctUntilChanged(),
            routinesIndexService.errorObservable()
                .map(Optional::isPresent)
                .distinctUntilChanged(), headerAndEventCellsObservable, (isWorking, hasError,
                  cells) -> {
              // An empty row list shows exactly one placeholder row, chosen by priority: loading
              // over error over empty.
              if (cells.isEmpty()) {
                if (isWorking) {
                  return Collections.<RoutinesIndexCell<? extends BaseViewModel>>singletonList(
                      RoutinesIndexCell.create(RoutinesIndexCell.LOADING));
                }
                if (hasError) {
                  return Collections.<RoutinesIndexCell<? extends BaseViewModel>>singletonList(
                      RoutinesIndexCell.create(RoutinesIndexCell.ERROR, errorViewModel));
                }
                return Collections.<RoutinesIndexCell<? extends BaseViewModel>>singletonList(
                    RoutinesIndexCell.create(RoutinesIndexCell.EMPTY, emptyViewModel));
              }

              List<RoutinesIndexCell<? extends BaseViewModel>> items = new ArrayList<>(cells.size() + 2);
              // When rows exist, an error is shown as an extra row above them instead of replacing
              // them.
              if (hasError) {
                items.add(RoutinesIndexCell.create(RoutinesIndexCell.ERROR, errorViewModel));
              }
              items.addAll(cells);
              // The footer is always the last row of a non-empty list.
              items.add(RoutinesIndexCell.create(RoutinesIndexCell.FOOTER, footerViewModel));
              return items;
            })
          .compose(ReplayingShare.instance())

          // Diff the new instance of the list with the last instance (if there is one).
          .compose(RxUtils.scanDiff(StableIdProvider::stableId))
          // Have data updates begin on main thread.
          .compose(RxUtils.shortcutObserveOnMain());

    // When the latest displayed child position changes, look for whether the next
    // page of data should be requested.
    displayedChildRelay.switchMap(
        displayedChild -> Observable.combineLatest(routinesIndexService.hasNextPageObservable(),
                  routinesIndexService.nextPageErrorObservable().map(Optional::isPresent),
                  (hasNextPage, hasNextPageError) -> hasNextPage && !hasNextPageError)
                  .take(1)
                  .filter(b -> b)
                  .map(b -> displayedChild))
        .switchMap(displayedChild -> dataSourceObservable.take(1)
            .map(Tuple2::getFirst)
            .map(CollectionUtils::size)
            .map(dataSourceSize -> dataSourceSize - NEXT_PAGE_THRESHOLD <= displayedChild))
        .filter(b -> b)
        .takeUntil(stopEvents)
        .subscribe(b -> routinesIndexService.requestNextPage());
  }

  @Override
  public Observable<List<BaseViewModel>> childViewModelsObservable() {
    // Skips cells whose view model is null, such as LOADING and HAIRLINE rows, keeping the
    // remaining view models in row order.
    return dataSourceObservable.map(tuple -> {
      List<BaseViewModel> viewModels = new ArrayList<>();
      for (RoutinesIndexCell<? extends BaseViewModel> cell : tuple.first) {
        Optional.ofNullable(cell.viewModel()).ifPresent(viewModel -> viewModels.add(viewModel));
      }
      return viewModels;
    });
  }

  @Override
  public Observable<Tuple2<List<RoutinesIndexCell<? extends BaseViewModel>>, DiffUtil.DiffResult>>
  dataSourceObservable() {
    return dataSourceObservable;
  }

  @Override public void setLastDisplayedChildPosition(int childPosition) {
    // Each call restarts the next-page check for this position and cancels any unfinished check
    // for an earlier one.
    displayedChildRelay.call(childPosition);
  }
}
