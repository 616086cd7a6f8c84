/*
 * Holds the activity stream in memory and loads it page by page from the notifications endpoint. A
 * refresh pipeline fetches the first page and replaces the whole list. A next-page pipeline
 * fetches the page named by the stored token and appends it to the current list. Both pipelines
 * write into activityRelay, which the list, count and preview observables read, while separate
 * behavior relays report progress, errors and whether another page exists. Both pipelines stop
 * once onDestroy emits.
 */
package com.renlabex.families.android.viewmodel.activitystream.service;

import androidx.recyclerview.widget.DiffUtil;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.api.Notifications;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Notification;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.ServiceValues;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import hu.akarnokd.rxjava3.interop.RxJavaInterop;
import io.reactivex.rxjava3.core.BackpressureStrategy;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class ActivityStreamServiceImpl implements ActivityStreamService {

  private static final int PAGE_SIZE = 15;
  private static final String STREAM_NAME = "families";

  /**
   * refreshIfStale reloads only when the last refresh() call is at least this many minutes in the
   * past.
   */
  private static final int MINUTES_UNTIL_STALE = 5;

  /**
   * Holds the current previews and descriptors. It starts empty so subscribers get a value at
   * once, and each load replaces it with a new value.
   */
  private final BehaviorRelay<ServiceValues<ActivityDescriptor, ActivityPreview>> activityRelay =
      BehaviorRelay.create(ServiceValues.empty());
  /**
   * Token for the next page. It is empty before the first load, and also when the server sends no
   * token, which means there is no further page.
   */
  private final BehaviorRelay<Optional<String>> nextPageTokenRelay =
      BehaviorRelay.create(Optional.empty());
  private final BehaviorRelay<Boolean> workingRelay = BehaviorRelay.create(false);
  private final BehaviorRelay<Optional<Throwable>> errorRelay = BehaviorRelay.create(Optional.empty());
  private final BehaviorRelay<Boolean> nextPageWorkingRelay = BehaviorRelay.create(false);
  private final BehaviorRelay<Optional<Throwable>> nextPageErrorRelay =
      BehaviorRelay.create(Optional.empty());

  /**
   * Time of the last refresh() call. It starts at the epoch, so the first refreshIfStale call
   * finds the data stale.
   */
  private Date lastSyncedAt = new Date(0);

  @SuppressWarnings("unused")
  private final PublishRelay<Throwable> preferenceChangeErrorRelay = PublishRelay.create();
  private final PublishRelay<Unit> refreshRelay = PublishRelay.create();
  private final PublishRelay<Unit> requestNextPageRelay = PublishRelay.create();

  public ActivityStreamServiceImpl(Observable<Unit> onDestroy) {

    // startWith triggers the first load on construction, without any refresh() call. A trigger
    // that arrives while a load is running is dropped by the filter. Passing null as the previous
    // values makes each result replace the list instead of extending it.
    refreshRelay.startWith(Unit.unit())
        .filter(none -> !workingRelay.getValue())
        .doOnNext(none -> {
          // Both error relays are cleared before fetching, so an error shown from an earlier
          // attempt disappears as soon as a new load starts.
          errorRelay.call(Optional.empty());
          nextPageErrorRelay.call(Optional.empty());
        })
        .switchMap(none ->
            RxJavaInterop.toV1Observable(RestUtils.createRenlabex(Notifications.class)
                .notifications(PAGE_SIZE, null, STREAM_NAME), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .doOnNext(activityStream ->
                    nextPageTokenRelay.call(Optional.ofNullable(activityStream.nextPageToken())))
                .map(activityStream ->
                    createServiceValues(activityStream.notifications(), null))
                .compose(RxUtils.trackActivity(workingRelay))
                .onErrorResumeNext(e -> {
                  // The failure goes to errorRelay and the inner stream ends empty, so the outer
                  // chain keeps running and activityRelay keeps the old list.
                  errorRelay.call(Optional.ofNullable(e));
                  return Observable.empty();
                })
                .take(1)
        )
        .takeUntil(onDestroy)
        .subscribe(activityRelay);

    // Paging is ignored while either a full load or another page load is running. With no stored
    // token, the inner stream ends empty and nothing is fetched. takeUntil(refreshRelay) drops a
    // page response that arrives after a refresh has started. The current list is read when the
    // response arrives, not when the request is made.
    requestNextPageRelay
        .filter(none -> !workingRelay.getValue() && !nextPageWorkingRelay.getValue())
        .doOnNext(none -> nextPageErrorRelay.call(Optional.empty()))
        .switchMap(none ->
            nextPageTokenRelay.take(1)
                .flatMap(token -> token.map(Observable::just).orElse(Observable.empty()))
                .flatMap(pageToken ->
                    RxJavaInterop.toV1Observable(RestUtils.createRenlabex(Notifications.class)
                        .notifications(PAGE_SIZE, pageToken, STREAM_NAME), BackpressureStrategy.BUFFER)
                )
                .subscribeOn(Schedulers.io())
                .takeUntil(refreshRelay)
                .doOnNext(notifications ->
                    nextPageTokenRelay.call(Optional.ofNullable(notifications.nextPageToken())))
                .map(notifications ->
                    createServiceValues(notifications.notifications(), activityRelay.getValue()))
                .compose(RxUtils.trackActivity(nextPageWorkingRelay))
                .onErrorResumeNext(e -> {
                  // Only nextPageErrorRelay reports this failure; the list and the stored token
                  // stay as they were.
                  nextPageErrorRelay.call(Optional.ofNullable(e));
                  return Observable.empty();
                })
                .take(1))
        .takeUntil(onDestroy)
        .subscribe(activityRelay);
  }

  @Override
  public Observable<Tuple2<List<ActivityDescriptor>, DiffUtil.DiffResult>> activityObservable() {
    return activityRelay
        .map(ServiceValues::descriptors)
        .compose(RxUtils.scanDiff());
  }

  /**
   * distinctUntilChanged suppresses repeats when a load leaves the count the same, for example a
   * refresh that again returns 15 items.
   */
  @Override
  public Observable<Integer> itemCountObservable() {
    return activityRelay
        .map(ServiceValues::count)
        .distinctUntilChanged();
  }

  /**
   * Emits the descriptor's preview from each list update that contains it. An update without it
   * emits nothing, so removal of an entry is not signalled.
   */
  @Override
  public Observable<ActivityPreview> activityPreviewObservable(ActivityDescriptor descriptor) {
    return activityRelay.flatMap(values -> {
      ActivityPreview preview = values.map.get(descriptor);
      if (preview == null) {
        return Observable.empty();
      } else {
        return Observable.just(preview);
      }
    });
  }

  @Override
  public Observable<Optional<Throwable>> errorObservable() {
    return errorRelay;
  }

  @Override
  public Observable<Boolean> workingObservable() {
    return workingRelay;
  }

  /**
   * Emits true while a next-page token is stored, and emits only when that state flips.
   */
  @Override
  public Observable<Boolean> hasNextPageObservable() {
    return nextPageTokenRelay
        .map(Optional::isPresent)
        .distinctUntilChanged();
  }

  @Override
  public Observable<Boolean> nextPageWorkingObservable() {
    return nextPageWorkingRelay;
  }

  @Override
  public Observable<Optional<Throwable>> nextPageErrorObservable() {
    return nextPageErrorRelay;
  }

  @Override
  public void refresh() {
    // The timestamp is taken before the trigger, so it advances even when the filter drops the
    // trigger because a load is running.
    lastSyncedAt = new Date();
    refreshRelay.call(Unit.unit());
  }

  @Override
  public void requestNextPage() {
    requestNextPageRelay.call(Unit.unit());
  }

  @Override
  public void refreshIfStale() {
    if (shouldSyncNotifications()) {
      refresh();
    }
  }

  /**
   * Example: with lastSyncedAt at 10:00, a call at 10:04 returns false, while one at 10:05 or
   * later returns true because the comparison is inclusive.
   */
  private boolean shouldSyncNotifications() {
    long timeInThePast = DateTime.now()
        .minusMinutes(MINUTES_UNTIL_STALE)
        .toDate()
        .getTime();

    return lastSyncedAt.getTime() <= timeInThePast;
  }

  /**
   * Wraps each notification in a preview. When previous values are given, their previews go in
   * front, so a page of 15 after 30 loaded items yields 45, in load order. The result is keyed by
   * each preview's descriptor.
   */
  private static ServiceValues<ActivityDescriptor, ActivityPreview> createServiceValues(
          List<Notification> notifications,
          ServiceValues<ActivityDescriptor, ActivityPreview> previousValues) {

    List<ActivityPreview> previews = new ArrayList<>(notifications.size());
    for (Notification item : notifications) {
      previews.add(new ConcreteActivityPreview(item));
    }

    if (previousValues != null) {
      previews.addAll(0, previousValues.previews());
    }

    return new ServiceValues<>(previews, ActivityPreview::activityDescriptor);
  }
}
