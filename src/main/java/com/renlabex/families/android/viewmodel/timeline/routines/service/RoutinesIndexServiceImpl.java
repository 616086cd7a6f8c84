/*
 * Loads daily routines for the account's admin children whose routine permission is available, and
 * keeps all of its state in relays so several views can observe it. The current result sits in
 * routinesRelay, which three pipelines write: a reset when the child set changes, the first-page
 * load, and next-page loads that append to the current value. Refresh and paging requests arrive
 * through publish relays. The next-page token, errors and busy flags live in behavior relays, and
 * every pipeline stops when the destroyed observable emits.
 */
package com.renlabex.families.android.viewmodel.timeline.routines.service;

import androidx.recyclerview.widget.DiffUtil;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.ChildDailyRoutinesPermissions;
import com.renlabex.families.android.model.entity.ChildPermissions;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.ServiceValues;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class RoutinesIndexServiceImpl implements RoutinesIndexService {
    /**
     * Number of routines requested per page, for the first page and for each following page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Age in minutes after which refreshIfStale starts a new load.
     */
    private static final int MINUTES_UNTIL_STALE = 5;

    private final BehaviorRelay<RoutinesIndexServiceValues> routinesRelay;
    private final BehaviorRelay<Optional<String>> nextPageTokenRelay;
    private final BehaviorRelay<Optional<Throwable>> errorRelay;
    private final BehaviorRelay<Optional<Throwable>> nextPageErrorRelay;
    private final BehaviorRelay<Boolean> workingRelay;
    private final BehaviorRelay<Boolean> nextPageWorkingRelay;
    private final PublishRelay<Throwable> preferenceChangeErrorRelay;
    private final PublishRelay<Unit> refreshRelay;
    private final PublishRelay<Unit> requestNextPageRelay;
    /**
     * Time of the last refresh() call, not of the last successful response; it starts at the
     * epoch, so the first refreshIfStale always calls refresh.
     */
    private Date lastSyncedAt;

    public RoutinesIndexServiceImpl(Observable<Unit> destroyedObservable) {
        super();
        this.routinesRelay = BehaviorRelay.create(RoutinesIndexServiceValues.empty());
        this.nextPageTokenRelay = BehaviorRelay.create(Optional.empty());
        this.errorRelay = BehaviorRelay.create(Optional.empty());
        this.nextPageErrorRelay = BehaviorRelay.create(Optional.empty());
        this.workingRelay = BehaviorRelay.create(false);
        this.nextPageWorkingRelay = BehaviorRelay.create(false);
        this.lastSyncedAt = new Date(0L);
        this.preferenceChangeErrorRelay = PublishRelay.create();
        this.refreshRelay = PublishRelay.create();
        this.requestNextPageRelay = PublishRelay.create();

        // Ids of the admin children that have daily routines available.
        Observable<Set<String>> distinctSetsObservable = Session.currentChildrenObservable()
                .map(children -> {
                    // Keeps the ids in child order. distinctUntilChanged compares the sets by
                    // content, so a re-emitted or reordered list with the same ids does not
                    // restart the loads.
                    return Sequence.of(children)
                            .filter(child -> {
                                // Non-admin children are dropped outright; for an admin with no
                                // permissions object, the default availability decides.
                                if (!child.isAdmin()) return false;
                                return Optional.ofNullable(child.permissions())
                                        .map(ChildPermissions::dailyRoutines)
                                        .map(ChildDailyRoutinesPermissions::available)
                                        .orElse(com.renlabex.families.android.model.Child.DailyRoutinesPermissions.DEFAULT.available);
                            })
                            .map(child -> child.id());
                })
                .<Set<String>>map(sequence -> new LinkedHashSet<>(sequence))
                .distinctUntilChanged();
        // The first set only starts the loads; each later, different set emits here, so the loaded
        // routines are reset when the children change.
        Observable<Unit> nextEventObservable = distinctSetsObservable.skip(1)
                .map(ids -> Unit.unit());
        // startWith makes each new child set load at once without a refresh call; refresh signals
        // that arrive while a first-page load is running are dropped, not queued.
        Observable<Unit> canRefreshObservable = refreshRelay.startWith(Unit.unit())
                .filter(unit -> !workingRelay.getValue());

        // Clear the loaded routines whenever the set of children changes.
        nextEventObservable
                .map(s -> RoutinesIndexServiceValues.empty())
                .takeUntil(destroyedObservable)
                .subscribe(routinesRelay);

        distinctSetsObservable
                .switchMap(ids -> {
                    // With no eligible children no request is made; switchMap also unsubscribes
                    // from any load still running for the previous set.
                    if (ids.isEmpty()) return Observable.empty();

                    return canRefreshObservable
                            .doOnNext(unit -> {
                                // Clearing the errors and the token before the request makes
                                // hasNextPage report false and stops paging until the new first
                                // page arrives.
                                errorRelay.call(Optional.empty());
                                nextPageErrorRelay.call(Optional.empty());
                                nextPageTokenRelay.call(Optional.empty());
                            })
                            .switchMap(unit -> RestUtils.api().getRoutines()
                                    .dailyRoutines(ids, PAGE_SIZE, null)
                                    .subscribeOn(Schedulers.io())
                                    .doOnNext(response -> {
                                        // A null token from the server becomes empty, so
                                        // hasNextPageObservable turns false at the last page.
                                        nextPageTokenRelay.call(Optional.ofNullable(response.nextPageToken()));
                                    })
                                    .map(response -> RoutinesIndexServiceValues
                                            .create(response.dailyRoutines(), null))
                                    .compose(RxUtils.trackActivity(workingRelay))
                                    .onErrorResumeNext(e -> {
                                        // The error is published on errorRelay and swallowed, so
                                        // the outer stream stays alive for a later refresh and
                                        // routinesRelay keeps its previous routines; take(1) ends
                                        // each load after one response.
                                        errorRelay.call(Optional.ofNullable(e));
                                        return Observable.empty();
                                    })
                                    .take(1)
                            );
                })
                .takeUntil(destroyedObservable)
                .subscribe(routinesRelay);

        distinctSetsObservable
                .switchMap(ids -> {
                    if (ids.isEmpty()) return Observable.empty();

                    // A page request is dropped while a first-page or next-page load is running,
                    // so repeated requests during a load do not start another.
                    return requestNextPageRelay
                            .filter(unit -> !workingRelay.getValue() && !nextPageWorkingRelay.getValue())
                            .doOnNext(unit -> nextPageErrorRelay.call(Optional.empty()))
                            .switchMap(unit -> {
                                // Reads the current token once; with no token the inner stream
                                // completes without calling the API, which is how requests past
                                // the last page are ignored.
                                return nextPageTokenRelay.take(1)
                                        .flatMap(token -> token
                                                .map(Observable::just)
                                                .orElse(Observable.empty()))
                                        .flatMap(token -> RestUtils.api().getRoutines()
                                                .dailyRoutines(ids, PAGE_SIZE, token))
                                        .subscribeOn(Schedulers.io())
                                        .doOnNext(response -> {
                                            // The new token replaces the one just used; the page
                                            // is then merged onto routinesRelay's value at the
                                            // moment the response arrives, appending previews and
                                            // merging sections by routine id.
                                            nextPageTokenRelay.call(Optional.ofNullable(response.nextPageToken()));
                                        })
                                        .map(response -> RoutinesIndexServiceValues.create(
                                                response.dailyRoutines(), routinesRelay.getValue())
                                        )
                                        .compose(RxUtils.trackActivity(nextPageWorkingRelay))
                                        .onErrorResumeNext(e -> {
                                            // Failures go to nextPageErrorRelay only, so the
                                            // first-page error and the loaded routines are left as
                                            // they were.
                                            nextPageErrorRelay.call(Optional.ofNullable(e));
                                            return Observable.empty();
                                        })
                                        .take(1);
                            });
                })
                .takeUntil(destroyedObservable)
                .subscribe(routinesRelay);
    }

    @Override public Observable<Tuple2<List<RoutineEventDescriptor>, DiffUtil.DiffResult>> routinesObservable() {
        // Maps each snapshot to its descriptor list and passes it through RxUtils.scanDiff, which
        // yields pairs of the list and a DiffResult for the list view.
        return routinesRelay
                .map(ServiceValues::descriptors)
                .compose(RxUtils.scanDiff());
    }

    @Override public Observable<List<RoutinesIndexSection>> routineSectionsObservable() {
        return routinesRelay.map(values -> values.sections);
    }

    @Override public Observable<Integer> itemCountObservable() {
        // Emits the count only when it differs from the previous one, so a reload that returns the
        // same number of items signals no change.
        return routinesRelay
                .map(ServiceValues::count)
                .distinctUntilChanged();
    }

    @Override public Observable<RoutineEventPreview> routineEventPreviewObservable(RoutineEventDescriptor routineEventDescriptor) {
        return routinesRelay
                .flatMap(values -> {
                    // The lookup is keyed by descriptor. A value without the event emits nothing,
                    // and the preview is emitted again for every later value that still contains
                    // it, such as after a page loads.
                    RoutineEventPreview preview = values.map.get(routineEventDescriptor);

                    if (preview == null) {
                        return Observable.empty();
                    } else {
                        return Observable.just(preview);
                    }
                });
    }

    @Override public Observable<Optional<Throwable>> errorObservable() {
        return errorRelay;
    }

    @Override public Observable<Boolean> workingObservable() {
        return workingRelay;
    }

    @Override public Observable<Boolean> hasNextPageObservable() {
        // A present token means another page can be requested; distinctUntilChanged keeps repeated
        // states from emitting again.
        return nextPageTokenRelay
                .map(Optional::isPresent)
                .distinctUntilChanged();
    }

    @Override public Observable<Boolean> nextPageWorkingObservable() {
        return nextPageWorkingRelay;
    }

    @Override public Observable<Optional<Throwable>> nextPageErrorObservable() {
        return nextPageErrorRelay;
    }

    @Override public void refresh() {
        // Set before the signal and even when the signal is dropped because a load is running, so
        // refreshIfStale then waits another five minutes.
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

    private boolean shouldSyncRoutineEvents() {
        // The cut-off is five minutes before now: after a refresh at 10:00, a check at 10:05 sees
        // 10:00 <= 10:00 and refreshes, while a check at 10:04 sees 10:00 > 09:59 and does not.
        long nowMillis = DateTime.now().minusMinutes(MINUTES_UNTIL_STALE).toDate().getTime();

        return lastSyncedAt.getTime() <= nowMillis;
    }
}
