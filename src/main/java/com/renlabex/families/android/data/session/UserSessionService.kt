/*
 * Keeps a persisted list of session ids and one active session id in the secure store, and turns
 * them into live Session objects. sessionsObservable diffs each stored id list against the
 * previous one, building sessions through the factory and tearing them down through the second
 * lambda. activeSessionObservable follows the active id and waits for a matching Session in that
 * list. The mutating methods write the two stored values under a lock on the service, and the
 * observables react to those writes. start must be called so the list stream is subscribed and its
 * diff callbacks run even with no other subscriber.
 */
package com.renlabex.families.android.data.session

import com.jakewharton.rx3.replayingShare
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.data.persistence.MutableObjectValue
import com.renlabex.families.android.data.persistence.MutableValue
import com.renlabex.families.android.data.persistence.secure.SecureStore
import com.renlabex.families.android.data.persistence.secure.SecureStoreKey
import com.renlabex.families.android.data.persistence.secure.value
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore
import com.renlabex.families.android.model.OAuthCredential
import com.renlabex.families.android.model.entity.User
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.diff.diffable
import com.renlabex.families.android.utility.extension.rx.applyDiffToList
import com.renlabex.families.android.utility.extension.rx.scanDiff
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class UserSessionService(
        private val secureStore: SecureStore,
        private val sessionRegistrar: SessionRegistrar,
        private val sessionFactory: Session.Factory,
        private val sessionStoreFactory: SessionStore.Factory
) : SessionService {

    /**
     * A PublishRelay replays nothing, so only subscribers present at registration time see the id
     * and store pair.
     */
    private val registeredSessionRelay: PublishRelay<Pair<String, SessionStore>> = PublishRelay.create()
    override val registeredSessionObservable: Observable<Pair<String, SessionStore>> = registeredSessionRelay

    private val sessionsValue: MutableObjectValue<List<String>?> = secureStore.value(SecureStoreKey.SessionIds)
    private val activeSessionValue: MutableValue<String?> = secureStore.value(SecureStoreKey.ActiveSessionId)

    /**
     * A null stored list is treated as empty, and distinctUntilChanged skips rewrites of an equal
     * list so no diff is computed for them. The first lambda builds a Session from an id; the
     * second receives a Session to tear down.
     */
    override val sessionsObservable: Observable<List<Session>> =
            sessionsValue.valueObservable
                    .map { it.unwrap() ?: emptyList() }
                    .distinctUntilChanged()
                    .scanDiff { it: String -> it.diffable }
                    .applyDiffToList(
                            { id: String -> sessionFactory.get(id) },
                            { session: Session ->
                                session.destroy() // First destroy the session

                                // Here this is the service, so the check-and-clear takes the same
                                // lock as setActive and destroy and cannot interleave with them.
                                synchronized(this) {
                                    // Before this session is actually removed (from the observable below)
                                    // we should make sure no part of the app is using this session as active in case it still references it
                                    if (activeSessionValue.value == session.id) {
                                        activeSessionValue.value = null
                                    }
                                }
                            }
                    )
                    .replayingShare()

    override val activeSessionObservable: Observable<Optional<Session>> =
            activeSessionValue.valueObservable
                    .distinctUntilChanged()
                    .switchMap {
                        val sessionId = it.unwrap()
                        if (sessionId == null) {
                            Observable.just(Optional.empty<Session>())
                        } else {
                            // Until the id shows up in the session list nothing is emitted, so
                            // subscribers keep the previous value. After take(1), a later removal
                            // is reported only through the active id being cleared to empty.
                            sessionsObservable
                                    .map { it.firstOrNull { it.id == sessionId }.toOptional() }
                                    .filter { it.isPresent }
                                    .take(1) // Once we have a session instance for this id we stop listening to the observable.
                        }
                    }
                    .replayingShare()

    override fun start() {
        super.start()
        
        // The subscription is never disposed, keeping the shared list stream alive for the
        // service's lifetime.
        sessionsObservable.subscribe()
    }

    override fun setActive(session: Session) {
        setActive(session.id)
    }

    /**
     * Ids not in the stored list are ignored; with ids [a, b], setActive("c") changes nothing.
     */
    override fun setActive(sessionId: String) {
        synchronized(this) {
            if (activeSessionValue.value != sessionId) {
                val sessionIds = sessionsValue.value
                if (sessionIds != null && sessionIds.contains(sessionId)) {
                    activeSessionValue.value = sessionId
                }
            }
        }
    }

    /**
     * destroy locks this again, which is allowed because JVM monitors are reentrant.
     */
    override fun destroyActiveSession() {
        synchronized(this) {
            activeSessionValue.value?.let {
                destroy(it)
            } ?: Timber.d("Attempted to destroy session, but this has already happened")
        }
    }
    
    override fun destroy(session: Session) {
        destroy(session.id)
    }

    override fun destroy(sessionId: String) {
        synchronized(this) {
            val sessionIds = sessionsValue.value
            if (sessionIds != null && sessionIds.contains(sessionId)) {
                // With ids [a, b] and a active, destroy(a) makes b active and stores [b]. With
                // only [b], no other id exists, so the active id stays until the removal callback
                // clears it.
                if (activeSessionValue.value == sessionId) {
                    sessionIds.firstOrNull { it != sessionId }?.let { newActiveSessionId ->
                        activeSessionValue.value = newActiveSessionId
                    }
                }

                // The active id is moved before the list is written, so when the removal callback
                // checks it, it finds the id already changed and does not clear it.
                sessionsValue.value = sessionIds.filter { it != sessionId }
            } else {
                Timber.d("Asked to destroy a session that doesn't exist anymore (%s)", sessionId)
            }
        }
    }

    /**
     * A null id from the registrar stores nothing and returns null.
     */
    override fun registerSession(user: User, credential: OAuthCredential): String? {
        val sessionStore = sessionStoreFactory.get(user.id())

        // The relay emits before the id is stored. For an id already present, it still emits, but
        // the list is not changed.
        sessionRegistrar.register(secureStore, sessionStore, user, credential)?.let { sessionId : String ->
            registeredSessionRelay.accept(Pair(sessionId, sessionStore))

            synchronized(this) {
                val mutableSessionIds = sessionsValue.value
                if (mutableSessionIds == null || mutableSessionIds.isEmpty()) {
                    sessionsValue.value = listOf(sessionId)
                } else if (!mutableSessionIds.contains(sessionId)) {
                    sessionsValue.value = mutableSessionIds + sessionId
                }
            }
            return sessionId
        }
        return null
    }

    /**
     * Runs after the property initializers. An active id missing from the stored list is cleared
     * so activeSessionObservable never waits on it forever.
     */
    init {
        // Unset the active session id if it is missing from the stored session ids
        activeSessionValue.value?.let { activeSessionId ->
            sessionsValue.value.let { sessionIds: List<String>? ->
                if (sessionIds == null || !sessionIds.contains(activeSessionId)) {
                    Timber.e("UserSessionService in corrupt state, unsetting missing user %s", activeSessionId)
                    activeSessionValue.value = null
                }
            }
        }
    }
}
