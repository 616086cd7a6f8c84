/*
 * Describes one signed-in account's resources: its id, preference store, user stream,
 * authentication, API client and database. It also covers updating the user and tearing everything
 * down, and Factory builds a session for each id.
 */
package com.renlabex.families.android.data.session

import com.renlabex.families.android.Database
import com.renlabex.families.android.data.api.Api
import com.renlabex.families.android.data.authentication.AuthenticationService
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore
import com.renlabex.families.android.model.entity.User
import com.renlabex.families.android.utility.Optional

import io.reactivex.rxjava3.core.Observable

interface Session {

  val id: String

  val store: SessionStore

  val userObservable: Observable<Optional<User>>

  val authenticationService: AuthenticationService

  val api: Api

  val database: Database

  fun update(user: User)

  fun destroy()

  interface Factory {
    fun get(sessionId: String): Session
  }
}
