/*
 * Manages the set of sessions. It registers them from a user and credential, destroys them by
 * instance, by id or as the active one, and picks the active session. It also streams
 * registrations, all sessions and the active one.
 */
package com.renlabex.families.android.data.session

import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore
import com.renlabex.families.android.data.service.Daemon
import com.renlabex.families.android.model.OAuthCredential
import com.renlabex.families.android.model.entity.User
import com.renlabex.families.android.utility.Optional

import io.reactivex.rxjava3.core.Observable

interface SessionService : Daemon {
  fun registerSession(user: User, credential: OAuthCredential): String?

  fun destroy(session: Session)

  fun destroy(sessionId: String)
  fun destroyActiveSession()

  fun setActive(session: Session)

  fun setActive(sessionId: String)

  val registeredSessionObservable: Observable<Pair<String, SessionStore>>
  val sessionsObservable: Observable<List<Session>>
  val activeSessionObservable: Observable<Optional<Session>>
}
