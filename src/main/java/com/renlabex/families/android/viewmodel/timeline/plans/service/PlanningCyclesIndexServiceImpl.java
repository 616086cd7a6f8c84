/*
 * Loads the planning cycles of the session's eligible children one page at a time and keeps the
 * merged result in planningIndexRelay, which every public stream reads. The constructor starts
 * three subscriptions. One clears the index when the child set changes. One loads the first page
 * on start and on each refresh. One appends the next page on request, using the token the previous
 * response left in nextPageTokenRelay. Each loader has its own working and error relays, and all
 * three subscriptions end once visibleObservable emits.
 */
package com.renlabex.families.android.viewmodel.timeline.plans.service;

import androidx.recyclerview.widget.DiffUtil;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.ChildPermissions;
import com.renlabex.families.android.model.entity.ChildPlanningCyclesPermissions;
import com.renlabex.families.android.model.entity.PlanningCycle;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.ServiceValues;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class PlanningCyclesIndexServiceImpl implements PlanningCyclesIndexService {

  private static final int MINUTES_UNTIL_STALE = 5;

  private static final int PAGE_SIZE = 10;

  /**
   * Starts empty. A first-page load, a child-set change or an appended page each replaces the
   * whole value.
   */
  private final BehaviorRelay<
      ServiceValues<PlanningCycleDescriptor, PlanningCyclePreview>>
      planningIndexRelay = BehaviorRelay.create(ServiceValues.empty());
  private final BehaviorRelay<Optional<String>> nextPageTokenRelay =
      BehaviorRelay.create(Optional.empty());

  private final BehaviorRelay<Optional<Throwable>> errorRelay =
      BehaviorRelay.create(Optional.empty());

  private final BehaviorRelay<Optional<Throwable>> nextPageErrorRelay =
      BehaviorRelay.create(Optional.empty());

  private final BehaviorRelay<Boolean> workingRelay = BehaviorRelay.create(false);
  private final BehaviorRelay<Boolean> nextPageWorkingRelay = BehaviorRelay.create(false);

  private final PublishRelay<Throwable> preferenceChangeErrorRelay = PublishRelay.create();

  private final PublishRelay<Unit> refreshRelay = PublishRelay.create();
  private final PublishRelay<Unit> requestNextPageRelay = PublishRelay.create();

  /**
   * Starts at the epoch, so the first refreshIfStale call refreshes.
   */
  private Date lastSyncedAt = new Date(0);

  PlanningCyclesIndexServiceImpl(final Observable<Unit> visibleObservable) {
    // Ids of the current children that are admins and have planning cycles available. When the
    // permission chain yields no value, the default permissions' availability decides. The
    // LinkedHashSet keeps the children's order, and distinctUntilChanged passes a new set only
    // when its members differ.
    final Observable<Set<String>> childIdSetObservable =
        Session.currentChildrenObservable()
            .map(children -> Sequence.of(children)
                .filter(child -> child.isAdmin()
                    && Optional.ofNullable(child.permissions())
                           .map(ChildPermissions::planningCycles)
                           .map(ChildPlanningCyclesPermissions::available)
                           .orElseGet(() -> ChildPlanningCyclesPermissions.createDefault().available()))
                .map(Child::id))
            .<Set<String>>map(sequence -> new LinkedHashSet<>(sequence))
            .distinctUntilChanged();

    // skip(1) ignores the first set, so only a later change of children empties the index before
    // the new first page arrives.
    childIdSetObservable.skip(1)
        .map(nextSet -> ServiceValues.<PlanningCycleDescriptor, PlanningCyclePreview>empty())
        .takeUntil(visibleObservable)
        .subscribe(planningIndexRelay);

    childIdSetObservable
        .switchMap((Set<String> childIds) -> {
          // With no eligible children no request is made, and switchMap has already dropped any
          // load for the previous set.
          if (childIds.isEmpty()) {
            return Observable.empty();
          }

          // startWith loads the first page as soon as a non-empty set arrives, and later loads
          // come from refresh(). Passing no old values makes each first page replace the index.
          return refreshRelay.startWith(Unit.unit())
              .compose(RxUtils.filterNoActivity(AndroidSchedulers.mainThread(), workingRelay))
              .doOnNext(ignored -> {
                errorRelay.call(Optional.empty());
                nextPageErrorRelay.call(Optional.empty());
                nextPageTokenRelay.call(Optional.empty());
              })
              .switchMap(ignored -> RestUtils.api()
                                        .getPlanningCycles()
                                        .planningCycles(
                                            childIds, PAGE_SIZE, /* page token */ null)
                                        .subscribeOn(Schedulers.io())
                                        .doOnNext(response -> nextPageTokenRelay.call(
                                            Optional.ofNullable(response.nextPageToken())))
                                        .map(response -> createServiceValues(
                                            response.planningCycles(), /* old values */ null))
                                        .compose(RxUtils.trackActivity(workingRelay))
                                        .onErrorResumeNext(e -> {
                                          // Recording the error and ending empty keeps the outer
                                          // pipeline subscribed, so the next refresh can retry;
                                          // take(1) keeps one result per trigger.
                                          errorRelay.call(Optional.ofNullable(e));
                                          return Observable.empty();
                                        })
                                        .take(1));
        })
        .takeUntil(visibleObservable)
        .subscribe(planningIndexRelay);

    childIdSetObservable
        .switchMap((Set<String> childIds) -> {
          if (childIds.isEmpty()) {
            return Observable.empty();
          }

          // A page request passes through RxUtils.filterNoActivity, gated on both working relays.
          // The token is read once, and when it is empty the request ends without a call, which is
          // how loading stops after the last page.
          return requestNextPageRelay
              .compose(RxUtils.filterNoActivity(
                  AndroidSchedulers.mainThread(), workingRelay, nextPageWorkingRelay))
              .doOnNext(trigger -> nextPageErrorRelay.call(Optional.empty()))
              .switchMap(trigger -> nextPageTokenRelay.take(1)
                                        .flatMap(optToken -> optToken.map(Observable::just)
                                                                 .orElse(Observable.empty()))
                                        .flatMap(pageToken -> RestUtils.api()
                                                                  .getPlanningCycles()
                                                                  .planningCycles(
                                                                      childIds, PAGE_SIZE,
                                                                      pageToken))
                                        .subscribeOn(Schedulers.io())
                                        .doOnNext(response -> nextPageTokenRelay.call(
                                            Optional.ofNullable(response.nextPageToken())))
                                        .map(response -> createServiceValues(
                                            response.planningCycles(),
                                            planningIndexRelay.getValue()))
                                        .compose(RxUtils.trackActivity(nextPageWorkingRelay))
                                        .onErrorResumeNext(e -> {
                                          // A successful page is appended after the previews in
                                          // the index when the response arrives. A failure goes to
                                          // nextPageErrorRelay and leaves the index unchanged.
                                          nextPageErrorRelay.call(Optional.ofNullable(e));
                                          return Observable.empty();
                                        })
                                        .take(1));
        })
        .takeUntil(visibleObservable)
        .subscribe(planningIndexRelay);
  }

  @Override
  public Observable<Tuple2<List<PlanningCycleDescriptor>, DiffUtil.DiffResult>>
  planningCyclesObservable() {
    return planningIndexRelay.map(ServiceValues::descriptors).compose(RxUtils.scanDiff());
  }

  @Override public Observable<Integer> itemCountObservable() {
    return planningIndexRelay.map(ServiceValues::count).distinctUntilChanged();
  }

  @Override
  public Observable<PlanningCyclePreview> planningCyclePreviewObservable(
      final PlanningCycleDescriptor planningCycleDescriptor) {
    // Each index update is searched for this descriptor. A match emits the current preview and a
    // miss emits nothing, so a row whose cycle left the index gets no further values. The lookup
    // relies on the descriptor's equals and hashCode.
    return planningIndexRelay.flatMap(values -> {
      final PlanningCyclePreview preview = values.map.get(planningCycleDescriptor);
      if (preview != null) {
        return Observable.just(preview);
      } else {
        return Observable.empty();
      }
    });
  }

  @Override public Observable<Boolean> workingObservable() {
    return workingRelay;
  }

  @Override public Observable<Optional<Throwable>> errorObservable() {
    return errorRelay;
  }

  /**
   * A next page exists while a token is held; a response with a null next-page token turns this
   * false.
   */
  @Override public Observable<Boolean> hasNextPageObservable() {
    return nextPageTokenRelay.map(Optional::isPresent).distinctUntilChanged();
  }

  @Override public Observable<Boolean> nextPageWorkingObservable() {
    return nextPageWorkingRelay.distinctUntilChanged();
  }

  @Override public Observable<Optional<Throwable>> nextPageErrorObservable() {
    return nextPageErrorRelay;
  }

  @Override public void refresh() {
    // The sync time is set when the reload is requested, not when it finishes.
    lastSyncedAt = new Date();
    refreshRelay.call(Unit.unit());
  }

  @Override public void requestNextPage() {
    requestNextPageRelay.call(Unit.unit());
  }

  @Override public void refreshIfStale() {
    if (shouldSyncRoutineEvents()) {
      refresh();
    }
  }

  /**
   * The comparison is inclusive: refreshed 4 minutes ago gives false, and 5 or more minutes ago
   * gives true.
   */
  private boolean shouldSyncRoutineEvents() {
    return lastSyncedAt.getTime()
        <= DateTime.now().minusMinutes(MINUTES_UNTIL_STALE).toDate().getTime();
  }

  private static ServiceValues<PlanningCycleDescriptor, PlanningCyclePreview> createServiceValues(
      final List<PlanningCycle> planningCycles,
      final ServiceValues<PlanningCycleDescriptor, PlanningCyclePreview> oldValues) {
    final List<PlanningCyclePreview> previews = new ArrayList<>(planningCycles.size());
    for (PlanningCycle planningCycle : planningCycles) {
      previews.add(new ConcretePlanningCyclePreview(planningCycle));
    }

    // if we have old values, add the new values to the end of the old ones
    if (oldValues != null) {
      // For example, 10 existing previews plus a page of 10 give 20, with the old order kept
      // first.
      previews.addAll(0, oldValues.previews());
    }

    // The key function makes each preview's own descriptor its lookup key in the new values.
    return new ServiceValues<>(
        previews, planningCyclePreview -> planningCyclePreview.planningCycleDescriptor());
  }
}
