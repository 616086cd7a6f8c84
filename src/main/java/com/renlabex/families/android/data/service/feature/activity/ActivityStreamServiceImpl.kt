/*
 * Keeps a paged activity feed for one stream in step between a remote notifications API and the
 * session's local database, and exposes it as reactive streams. Data moves one way: API responses
 * are written into the database, and a live query on that database feeds activityRelay, from which
 * every item observable is derived. Two request relays drive the loads. First-page loads wipe and
 * rewrite the table, while next-page loads append after the highest insertion index; each kind has
 * its own activity indicator and error relay. onStart wires these subscriptions and starts a first
 * load, and onStop resets the shared state.
 */
package com.renlabex.families.android.data.service.feature.activity

import androidx.lifecycle.Lifecycle
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.sqldelight.runtime.rx3.asObservable
import com.squareup.sqldelight.runtime.rx3.mapToList
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.data.service.SessionScopedService
import com.renlabex.families.android.data.service.autoDispose
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.ActivityIndicator
import com.renlabex.families.android.utility.extension.rx.catchDataErrorOptionalInto
import com.renlabex.families.android.utility.extension.rx.compactMap
import com.renlabex.families.android.utility.extension.rx.filterNoActivity
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.scanDiff
import com.renlabex.families.android.utility.extension.rx.trackActivity
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.viewmodel.ServiceValues
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.Date
import org.joda.time.DateTime

class ActivityStreamServiceImpl(
    sessionService: SessionService,
    private val backgroundScheduler: Scheduler,
    private val processLifecycleObservable: Observable<Lifecycle.Event>,
    private val streamName: String,
) : SessionScopedService(sessionService), ActivityStreamService {
    companion object {
        /**
         * Page size sent with both first-page and next-page requests.
         */
        private const val PageSize = 15
        /**
         * Staleness window read by shouldSyncNotifications before an automatic refresh on
         * foregrounding.
         */
        private const val MinutesUntilStale = 5
    }

    // State
    private var lastSyncedAt = Date(0L)
    internal val firstPageActivityIndicator = ActivityIndicator()
    internal val nextPageActivityIndicator = ActivityIndicator()
    /**
     * An empty value means there is no further page. Because it starts empty, next-page requests
     * are filtered out until a first page returns a token.
     */
    internal val nextPageTokenRelay = BehaviorRelay.createDefault(Optional.empty<String>())
    /**
     * Errors from first-page loads; these are cleared whenever a new first-page load begins.
     */
    internal val firstPageErrorRelay = BehaviorRelay.createDefault(Optional.empty<DataError>())
    internal val nextPageErrorRelay = BehaviorRelay.createDefault(Optional.empty<DataError>())

    // Data
    private val activityRelay = BehaviorRelay.createDefault(
        ServiceValues.empty<ActivityDescriptor, ActivityPreview>(),
    )

    // Relays
    private val requestFirstPageRelay = PublishRelay.create<Unit>()
    /**
     * Emissions here are dropped while either page load is in flight, or when no next-page token
     * is held.
     */
    private val requestNextPageRelay = PublishRelay.create<Unit>()

    // Dependency streams
    private val sessionObservable = sessionService.activeSessionObservable

    // Service
    override val errorObservable = firstPageErrorRelay.distinctUntilChanged()
    override val nextPageErrorObservable = nextPageErrorRelay.distinctUntilChanged()
    override val workingObservable = firstPageActivityIndicator.asObservable()
    override val nextPageWorkingObservable = nextPageActivityIndicator.asObservable()
    override val hasNextPageObservable = nextPageTokenRelay
        .map { it.isPresent }
        .distinctUntilChanged()
    /**
     * Re-emits only when the number of cached previews changes.
     */
    override val itemCountObservable = activityRelay
        .map { it.count() }
        .distinctUntilChanged()
    override val activityObservable =
        activityRelay.map { it.descriptors() }.scanDiff()

    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so this call
        // sits after every relay and observable it may use has been created.
        startSessionScoped()
    }

    override fun onStart() {
        // take(1) makes each use finish after one value, so the flatMaps below complete once the
        // write is done instead of staying open on the session stream.
        val databaseObservable = sessionObservable.filterNull().map { it.database }.take(1)
        val apiObservable = sessionObservable.filterNull().map { it.api }.take(1)

        // The query observable re-emits whenever the notification table changes, so inserts from
        // both page handlers reach activityRelay without further wiring. onErrorComplete ends the
        // query quietly rather than passing an error on to the relay.
        databaseObservable.switchMap { database ->
            database.notificationQueries.index()
                .asObservable(backgroundScheduler)
                .mapToList()
                .onErrorComplete()
        }
            .map { list -> list.map { ConcreteActivityPreview(it) } }
            .map {
                // Keys each preview by its activityDescriptor; activityPreviewObservable looks
                // items up by that key.
                ServiceValues<ActivityDescriptor, ActivityPreview>(
                    it,
                    { activityPreview -> activityPreview.activityDescriptor },
                )
            }
            .subscribe(activityRelay)
            .autoDispose(this)

        // Handle first page requests
        requestFirstPageRelay
            .filterNoActivity(firstPageActivityIndicator)
            .doOnNext {
                // Both error states are cleared, because a fresh first page replaces everything a
                // next-page load may have failed on.
                firstPageErrorRelay.accept(Optional.empty())
                nextPageErrorRelay.accept(Optional.empty())
            }
            .switchMap {
                // With switchMap, a newer first-page emission replaces the one in flight, and its
                // API call is disposed.
                apiObservable.switchMap { api ->
                    api.notifications
                        .notifications(
                            PageSize,
                            null,
                            streamName,
                        )
                        .subscribeOn(backgroundScheduler)
                        .observeOn(backgroundScheduler)
                }
                    .doOnNext {
                        // The token is stored before the database write, so hasNextPageObservable
                        // can change slightly before the new rows appear.
                        nextPageTokenRelay.accept(it.nextPageToken().toOptional())
                    }
                    .flatMap { feedResponse ->
                        databaseObservable.map { database -> database to feedResponse }
                    }
                    .map { (database, feedResponse) ->
                        database.transaction {
                            // Delete and insert run in one transaction, so observers of the query
                            // see the old list replaced in a single change. Rows get insertion
                            // indices 0 to n-1 in response order.
                            database.notificationQueries.deleteAll()
                            feedResponse.notifications().forEachIndexed { index, item ->
                                database.notificationQueries.insertNotification(
                                    item.toDatabaseValue(index.toLong()),
                                )
                            }
                        }
                    }
                    .trackActivity(firstPageActivityIndicator)
                    .catchDataErrorOptionalInto(
                        errorAction = firstPageErrorRelay,
                    )
            }
            .subscribe()
            .autoDispose(this)

        // Handle next page requests
        requestNextPageRelay
            .filterNoActivity(nextPageActivityIndicator, firstPageActivityIndicator)
            .doOnNext {
                // Only the next-page error is reset; a standing first-page error is left for the
                // caller to see.
                nextPageErrorRelay.accept(Optional.empty())
            }
            .filter { nextPageTokenRelay.value!!.isPresent }
            .switchMap {
                // The request is cut off by takeUntil as soon as a first-page refresh is asked
                // for, so an older page is not appended after the table has been rewritten.
                apiObservable.flatMap { api ->
                    nextPageTokenRelay.take(1).filterNull()
                        .flatMap { nextPageToken ->
                            api.notifications
                                .notifications(
                                    PageSize,
                                    nextPageToken,
                                    streamName,
                                )
                                .subscribeOn(backgroundScheduler)
                                .observeOn(backgroundScheduler)
                        }
                }
                    .takeUntil(requestFirstPageRelay)
                    .doOnNext {
                        nextPageTokenRelay.accept(it.nextPageToken().toOptional())
                    }
                    .flatMap { feedResponse ->
                        databaseObservable.map { database -> database to feedResponse }
                    }
                    .map { (database, feedResponse) ->
                        database.transaction {
                            // Appends after the current highest index. For example, if the largest
                            // index is 14, the new items start at 15. On an empty table the mapper
                            // turns a null maximum into -1, giving 0; if no row comes back at all,
                            // the fallback is also 0.
                            val offsetIndex = database.notificationQueries
                                .maxInsertionIndex { it?.toLong() ?: -1L }
                                .executeAsOneOrNull()
                                ?.plus(1) ?: 0L
                            feedResponse.notifications().forEachIndexed { index, item ->
                                database.notificationQueries.insertNotification(
                                    item.toDatabaseValue(index.toLong() + offsetIndex),
                                )
                            }
                        }
                    }
                    .trackActivity(nextPageActivityIndicator)
                    .catchDataErrorOptionalInto(
                        errorAction = nextPageErrorRelay,
                    )
            }
            .subscribe()
            .autoDispose(this)

        // Runs only after both request relays are subscribed; a PublishRelay drops emissions that
        // have no subscriber.
        refresh()

        // Automatically refresh the stream if it has become stale
        processLifecycleObservable
            .filter { it == Lifecycle.Event.ON_START }
            .filter { shouldSyncNotifications }
            .subscribe { refresh() }
            .autoDispose(this)
    }

    /**
     * lastSyncedAt is reset to the epoch, so the next foreground event after a restart counts as
     * stale.
     */
    override fun onStop() {
        lastSyncedAt = Date(0L)
        nextPageTokenRelay.accept(Optional.empty())
        firstPageErrorRelay.accept(Optional.empty())
        nextPageErrorRelay.accept(Optional.empty())
        // Cached items are cleared so no previews from the previous session are exposed.
        activityRelay.accept(ServiceValues.empty())
    }

    // We're going to consider these notifications stale if they're
    // older than X minutes. When the app is coming into the foreground
    // we'll opportunistically refresh the stream if it's been a while
    // since we last looked at these.
    private val shouldSyncNotifications: Boolean
        get() {
            val shouldSyncOn = DateTime.now().minusMinutes(MinutesUntilStale)
            // Stale when the last sync is at or before now minus five minutes. A sync at 10:00 is
            // refreshed on a foreground event at 10:05 or later, but not at 10:04.
            return lastSyncedAt.time <= shouldSyncOn.toDate().time
        }

    /**
     * Looks up the descriptor in the keyed map of each cached value.
     */
    override fun activityPreviewObservable(
        descriptor: ActivityDescriptor,
    ) = activityRelay.compactMap { it.map[descriptor] }

    override fun refresh() {
        // The timestamp is set when the request is made, not when it succeeds, so a failed load
        // still delays the next automatic refresh.
        lastSyncedAt = Date()
        requestFirstPageRelay.accept(Unit)
    }

    /**
     * Whether this loads anything depends on the activity and token filters in onStart.
     */
    override fun requestNextPage() {
        requestNextPageRelay.accept(Unit)
    }
}
