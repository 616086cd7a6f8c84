/*
 * Keeps each session's user record and its selection of active children in step with the server
 * and with the app's own requests. Streams derived from the active session expose the user, the
 * active children, purchases, announcements and invitations, each shared and replaying its latest
 * value. Once start() has subscribed the pipelines, the public setters only push onto relays, and
 * the pipelines read and write the session store under a lock on this instance. syncUser fetches
 * the user from the API and hands the response to updateUser, which stores the user, trims the
 * active children and records the sync time.
 */
package com.renlabex.families.android.data.service.user

import androidx.lifecycle.Lifecycle
import com.google.gson.reflect.TypeToken
import com.jakewharton.rx3.replayingShare
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStoreKey
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.model.entity.Child
import com.renlabex.families.android.model.entity.Invitation
import com.renlabex.families.android.model.entity.User
import com.renlabex.families.android.model.entity.UserAnnouncement
import com.renlabex.families.android.model.entity.UserPurchases
import com.renlabex.families.android.model.response.UserResponse
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.mapNullable
import com.renlabex.families.android.utility.extension.rx.toV3Observable
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import org.joda.time.DateTime
import timber.log.Timber
import java.util.Date

class FamiliesUserServiceImpl(
  private val sessionService: SessionService,
  private val lifecycleObservable: Observable<Lifecycle.Event>,
  private val backgroundScheduler: Scheduler
) : FamiliesUserService {
  /**
   * Requests to replace the selection; a PublishRelay delivers only to current subscribers, so
   * values accepted before start() are lost.
   */
  private val setActiveChildrenRelay =
    PublishRelay.create<List<ChildDescriptor>>()

  /**
   * A false flag means the descriptor carries a child id; a true flag means it carries a Renlabex
   * id still to be resolved.
   */
  private val appendActiveChildRelay =
    PublishRelay.create<Pair<ChildDescriptor, Boolean>>()

  private val updateUserRelay =
    PublishRelay.create<UserResponse>()

  /**
   * Sync subscription per id; an entry stays in the map, disposed, after its request ends, and
   * shouldSyncUser reads isDisposed to tell a running sync from a finished one.
   */
  private val inFlightSyncs = mutableMapOf<String, Disposable?>()
  /**
   * Time of the last applied response or registration per id. Errors don't set it, so a failed
   * sync is retried at the next trigger.
   */
  private val lastSyncedAt = mutableMapOf<String, Date?>()

  /**
   * switchMap drops the previous session's user stream when the active session changes, and
   * replayingShare keeps one upstream subscription and hands the latest value to late subscribers.
   */
  override val activeUserObservable: Observable<Optional<ActiveUserPreview>> =
    sessionService
      .activeSessionObservable
      .switchMap {
        it.unwrap().let { session ->
          return@switchMap if (session == null) Observable.just(Optional.empty())
          else session.userObservable.map { user ->
            user.map<ActiveUserPreview> { ConcreteActiveUserPreview(it) }
          }
        }
      }
      .replayingShare()

  /**
   * Children of the user whose ids appear in the stored ActiveChildren list, in the user's order
   * rather than the stored order: stored [c, a] with children [a, b, c] gives [a, c]. With no
   * stored list or no active session the result is empty.
   */
  private val activeChildrenObservable: Observable<List<Child>> =
    sessionService
      .activeSessionObservable
      .switchMap { session ->
        session.unwrap()?.let {
          val activeChildrenIdsStoreKey =
            it
              .store
              .value<List<ChildDescriptor>>(
                SessionStoreKey.ActiveChildren,
                object : TypeToken<List<ChildDescriptor>>() {}.type
              )

          val childrenObservable =
            it.userObservable.map { user ->
              user.unwrap()?.children() ?: emptyList<Child>()
            }

          // Re-filters whenever the stored selection or the user's children change;
          // distinctUntilChanged skips writes of an equal list.
          Observable.combineLatest(
            activeChildrenIdsStoreKey.valueObservable.distinctUntilChanged(),
            childrenObservable,
            BiFunction<Optional<List<ChildDescriptor>>, List<Child>, List<Child>> { activeChildren, children ->
              children.filter { activeChildren.unwrap()?.contains(ChildDescriptor(it.id())) == true }
            }
          )
        } ?: Observable.just(emptyList())
      }
      .replayingShare()

  /**
   * Same pattern as activeUserObservable, projecting purchases; the announcements and invitations
   * streams below differ only in the projected field.
   */
  private val activeUserPurchasesObservable: Observable<Optional<UserPurchases>> =
    sessionService
      .activeSessionObservable
      .switchMap {
        it.unwrap().let { session ->
          return@switchMap if (session == null) Observable.just(Optional.empty())
          else session.userObservable.map { user ->
            user.map { it.purchases() }
          }
        }
      }
      .replayingShare()

  private val activeUserAnnouncementsObservable: Observable<Optional<List<UserAnnouncement>>> =
    sessionService
      .activeSessionObservable
      .switchMap {
        it.unwrap().let { session ->
          return@switchMap if (session == null) Observable.just(Optional.empty())
          else session.userObservable.map { user ->
            user.map { it.announcements() }
          }
        }
      }
      .replayingShare()

  private val activeUserInvitationsObservable: Observable<Optional<List<Invitation>>> =
    sessionService
      .activeSessionObservable
      .switchMap {
        it.unwrap().let { session ->
          return@switchMap if (session == null) Observable.just(Optional.empty())
          else session.userObservable.map { user ->
            user.map { it.pendingInvitations() }
          }
        }
      }
      .replayingShare()

  override fun getActiveChildrenObservable(): Observable<List<Child>> {
    return activeChildrenObservable
  }

  override fun getActiveUserPurchasesObservable(): Observable<Optional<UserPurchases>> {
    return activeUserPurchasesObservable
  }

  override fun getActiveUserAnnouncementsObservable(): Observable<Optional<List<UserAnnouncement>>> {
    return activeUserAnnouncementsObservable
  }

  override fun getActiveUserInvitationsObservable(): Observable<Optional<List<Invitation>>> {
    return activeUserInvitationsObservable
  }

  /**
   * Subscribes every pipeline; until this runs, the setters have no effect. Each store
   * read-modify-write runs inside synchronized(this), so these pipelines and syncUser never
   * interleave on the maps or the session store.
   */
  override fun start() {
    super.start()

    // take(1) pins a request to the session active at that moment, and switchMap drops a pending
    // lookup when a newer request arrives.
    setActiveChildrenRelay
      .switchMap { childDescriptors ->
        sessionService.activeSessionObservable
          .take(1)
          .filterNull()
          .map { Pair(it, childDescriptors) }
      }
      .subscribe { (session, childDescriptors) ->
        synchronized(this) {
          session.store.let { store ->
            val user =
              store
                .value<User?>(
                  SessionStoreKey.User,
                  object : TypeToken<User>() {}.type
                )
                .value

            user?.let {
              val userChildDescriptors = user.children()?.map { ChildDescriptor(it.id()) }
                ?: emptyList()

              // Keeps only requested ids that belong to the user, in request order, using
              // ChildDescriptor equality: requested [a, x] with children [a, b] writes [a].
              val childrenHashSet = userChildDescriptors.toHashSet()

              val filteredChildren = childDescriptors.filter { childrenHashSet.contains(it) }

              // An empty request, or one with no valid ids, leaves the stored selection unchanged
              // rather than clearing it.
              if (filteredChildren.isNotEmpty()) {
                store
                  .value<List<ChildDescriptor>?>(
                    SessionStoreKey.ActiveChildren,
                    object : TypeToken<List<ChildDescriptor>>() {}.type
                  )
                  .value = filteredChildren
              }
            }
          }
        }
      }

    // A true flag marks a Renlabex id. It resolves against all of the user's children, and an id
    // with no match emits nothing.
    appendActiveChildRelay
      .filter { it.second == true }
      .switchMap { renlabex ->
        val childDescriptor = renlabex.first
        // A match re-enters the relay through appendActiveChild, now with the child's own id and a
        // false flag.
        activeUserObservable
          .take(1)
          .map {
            it
              .unwrap()
              ?.children
              ?.firstOrNull { it.renlabexId() == childDescriptor.id }
              ?.id()
              ?.let(::ChildDescriptor)
              .toOptional()
          }.filterNull()
      }
      .subscribe(::appendActiveChild)

    appendActiveChildRelay
      .filter { it.second == false }
      .switchMap { renlabex ->
        val childDescriptor = renlabex.first
        sessionService.activeSessionObservable
          .take(1)
          .filterNull()
          .map { Pair(it, childDescriptor) }
      }
      .subscribe {
        synchronized(this) {
          val session = it.first
          val childDescriptor = it.second
          session.store.let { store ->
            val user =
              store
                .value<User?>(
                  SessionStoreKey.User,
                  object : TypeToken<User>() {}.type
                )
                .value

            user?.let {
              // With no stored user nothing happens; an id not among the user's children only
              // produces a debug log.
              val childExistsInUser = it.children()?.firstOrNull { it.id() == childDescriptor.id }
              if (childExistsInUser == null) {
                Timber.d("Attemting to append child that doesn't exist in the user's children")
              } else {
                val activeChildrenIdsStoreKey =
                  store
                    .value<List<ChildDescriptor>?>(
                      SessionStoreKey.ActiveChildren,
                      object : TypeToken<List<ChildDescriptor>>() {}.type
                    )

                val currentActiveChildren = activeChildrenIdsStoreKey
                  .value
                  ?.toMutableList() ?: mutableListOf()

                // Appends at the end and skips duplicates: stored [a] plus b writes [a, b]; adding
                // a again writes nothing.
                if (currentActiveChildren.contains(childDescriptor).not()) {
                  currentActiveChildren.add(childDescriptor)
                  activeChildrenIdsStoreKey.value = currentActiveChildren
                }
              }
            }
          }
        }
      }

    // A newly registered session counts as freshly synced, so unforced syncs skip it for ten
    // minutes.
    sessionService.registeredSessionObservable.subscribe { sessionInfo ->
      synchronized(this) {
        val sessionId = sessionInfo.first
        val store = sessionInfo.second

        lastSyncedAt.put(sessionId, Date())

        store.let { sessionStore ->
          val user =
            sessionStore
              .value<User?>(
                SessionStoreKey.User,
                object : TypeToken<User>() {}.type
              )
              .value

          user?.let {
            val activeChildren = sessionStore
              .value<List<ChildDescriptor>?>(
                SessionStoreKey.ActiveChildren,
                object : TypeToken<List<ChildDescriptor>>() {}.type
              )

            // Take the children the user is an admin of
            val adminChildren = user?.children()?.filter { it.isAdmin() == true }

            // Map admin'd children to potential active children
            var potentialActiveChildren = adminChildren?.map { ChildDescriptor(it.id()) }

            // Defaults the selection to the children the user administers, falling back to all
            // children: a (admin) and b give [a]; with no admins [a, b]; with no children an empty
            // list. Any stored selection is overwritten.
            if (potentialActiveChildren.isNullOrEmpty()) {
              potentialActiveChildren = user
                ?.children()
                ?.map { child -> ChildDescriptor(child.id()) } ?: emptyList()
            }

            activeChildren.value = potentialActiveChildren
          }
        }
      }
    }

    // One pass over the sessions known at start, each synced only if shouldSyncUser allows; the
    // session id serves as the user id.
    sessionService
      .sessionsObservable
      .take(1)
      .subscribe { sessions ->
        sessions.forEach {
          syncUser(it.id, force = false)
        }
      }

    // Each ON_START syncs the session active at that moment; switchMap abandons a lookup still
    // pending from an earlier start.
    lifecycleObservable.filter { it == Lifecycle.Event.ON_START }
      .switchMap {
        sessionService
          .activeSessionObservable
          .take(1)
          .mapNullable { it?.id }
          .filterNull()
      }
      .subscribe {
        syncUser(it, force = false)
      }

    // Responses without a user are dropped, as is a user with no session whose id equals the
    // user's id.
    updateUserRelay
      .map { it.user.toOptional() }
      .filterNull()
      .switchMap { user ->
        sessionService
          .sessionsObservable
          .take(1)
          .map { sessions -> sessions.firstOrNull { it.id == user.id }.toOptional() }
          .filterNull()
          .map { session -> Pair(session, user) }
      }
      .subscribe {
        synchronized(this) {
          val session = it.first
          val userModel = it.second

          val user = userModel.asEntity()

          // The session gets the new entity first; the reconciliation below uses that entity's
          // children, not the store's User value.
          session.update(user)

          session.store.let {
            val activeChildren = it
              .value<List<ChildDescriptor>?>(
                SessionStoreKey.ActiveChildren,
                object : TypeToken<List<ChildDescriptor>>() {}.type
              )

            val userChildIds = user.children()?.map { ChildDescriptor(it.id()) } ?: emptyList()
            // With no stored selection, or an empty one, every child of the user becomes active.
            // Stored ids no longer among the user's children are dropped: stored [a, b] with
            // children [b, c] gives [b].
            val childrenIds =
              activeChildren.value?.takeIf { it.isNotEmpty() } ?: userChildIds

            val childrenIdsHashSet = userChildIds.toSet()
            val filteredChildrenIds = childrenIds.filter { childrenIdsHashSet.contains(it) }

            activeChildren.value = filteredChildrenIds
          }

          // Recorded only after a response is applied; this is the time shouldSyncUser measures
          // against.
          lastSyncedAt.put(userModel.id, Date())
        }
      }
  }

  override fun setActiveChildren(children: List<ChildDescriptor>) {
    // Only enqueues; validation and the store write happen in the start() pipeline.
    setActiveChildrenRelay.accept(children)
  }

  override fun appendActiveChild(childDescriptor: ChildDescriptor) {
    appendActiveChildRelay.accept(Pair(childDescriptor, false))
  }

  /**
   * The Renlabex id rides in a ChildDescriptor only to travel through the relay; start() resolves
   * it to a child id.
   */
  override fun appendActiveRenlabexChild(renlabexId: String) {
    appendActiveChildRelay.accept(Pair(ChildDescriptor(renlabexId), true))
  }

  /**
   * Runs at most one request per id: a forced call or stale data replaces any running request,
   * otherwise the call does nothing.
   */
  override fun syncUser(id: String, force: Boolean) {
    synchronized(this) {
      if (force || shouldSyncUser(id)) {
        // Disposing runs doOnDispose, whose synchronized block re-enters the lock already held
        // here, so the old entry is removed before the new one is stored.
        inFlightSyncs[id]?.dispose()

        // Uses one snapshot of the sessions; an unknown id completes the stream with no request
        // and no update.
        inFlightSyncs[id] =
          sessionService.sessionsObservable
            .take(1)
            .map { sessions -> sessions.firstOrNull { it.id == id }.toOptional() }
            .filterNull()
            .flatMap {
              // The request runs on the background scheduler, and the response goes through
              // updateUser, the same relay path as responses supplied from outside.
              it.api.users.me()
                .toV3Observable()
                .subscribeOn(backgroundScheduler)
            }
            .doOnDispose {
              synchronized(this) {
                inFlightSyncs.remove(id)
              }
            }
            .subscribe(
              { response ->
                updateUser(response)
              },
              { error ->
                Timber.e("Encountered error when syncing user:$id error:$error")
              }
            )
      }
    }
  }

  override fun updateUser(userResponse: UserResponse) {
    updateUserRelay.accept(userResponse)
  }

  /**
   * True when no sync is running for the id and the last recorded sync is missing or at least ten
   * minutes old.
   */
  private fun shouldSyncUser(id: String): Boolean {
    // A finished sync leaves its disposed subscription in the map
    if (inFlightSyncs[id]?.isDisposed == false) return false

    val staleSyncDateMillis = DateTime.now().minusMinutes(10).toDate().time
    val lastSync = lastSyncedAt[id]
    // The boundary counts as stale: a sync exactly ten minutes ago gives true, one five minutes
    // ago gives false.
    return lastSync == null || lastSync.time <= staleSyncDateMillis
  }
}
