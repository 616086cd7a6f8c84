/*
 * Builds every session resource from its id at construction. These are a per-session store holding
 * the user, a secure-store credential, an authentication service and API client on top of it, and
 * a database opened by the helper. The user can be updated only until destroy runs, and destroy
 * wipes the credential, store and database under the same lock. The companion writes a new user
 * and credential and returns the id later used to construct the session.
 */
package com.renlabex.families.android.data.session

import com.renlabex.families.android.Database
import com.renlabex.families.android.data.api.Api
import com.renlabex.families.android.data.authentication.AuthenticationService
import com.renlabex.families.android.data.persistence.database.DatabaseOpenHelper
import com.renlabex.families.android.data.persistence.secure.SecureStore
import com.renlabex.families.android.data.persistence.secure.SecureStoreKey
import com.renlabex.families.android.data.persistence.secure.value
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStoreKey
import com.renlabex.families.android.data.persistence.sharedpreferences.value
import com.renlabex.families.android.model.OAuthCredential
import com.renlabex.families.android.model.entity.User
import com.renlabex.families.android.utility.Optional

import io.reactivex.rxjava3.core.Observable

import java.io.Closeable
import java.io.IOException

import timber.log.Timber

class UserSession(
  override val id: String,
  sessionStoreFactory: SessionStore.Factory,
  secureStore: SecureStore,
  authenticationServiceFactory: AuthenticationService.Factory,
  apiFactory: Api.Factory,
  private val databaseOpenHelper: DatabaseOpenHelper,
  private val destroySession: () -> Unit
) : Session {

  override val store: SessionStore = sessionStoreFactory.get(id)

  private val userValue = store.value<User>(SessionStoreKey.User)

  override val userObservable: Observable<Optional<User>> = userValue.valueObservable

  /**
   * Keyed by the session id. register keys the credential by the user's id and returns that same
   * id as the session id, so both point at one entry.
   */
  private val credentialsValue = secureStore.value<OAuthCredential?>(SecureStoreKey.Credentials(id))

  /**
   * The callback handed to the authentication service ends this whole session through the session
   * service, which drops it from the stored sessions and then destroys it.
   */
  override val authenticationService: AuthenticationService =
    authenticationServiceFactory.get(credentialsValue, destroySession)

  /**
   * Built from authenticationService, so it must stay declared after it.
   */
  override val api: Api = apiFactory.get(authenticationService)

  override val database: Database
  private val databaseCloseable: Closeable

  /**
   * Opening returns the database together with its closeable, and both are kept so destroy can
   * close it and then delete it.
   */
  init {
    val openedDatabase = databaseOpenHelper.openDatabase(id)

    database = openedDatabase.first
    databaseCloseable = openedDatabase.second
  }

  /**
   * Shares the lock with destroy, so a user write never lands after the store has been destroyed.
   */
  override fun update(user: User) = synchronized(this) {
    when (isDestroyed) {
      true -> return@synchronized
      else -> userValue.value = user
    }
  }

  override fun destroy() {
    synchronized(this) {
      isDestroyed = true

      credentialsValue.value = null
      store.destroy()

      // A failed close is only logged, so the database is still deleted below.
      try {
        databaseCloseable.close()
      } catch (exception: IOException) {
        Timber.e("Closing database failed. $exception")
      }

      databaseOpenHelper.deleteDatabase(id)
    }
  }

  /**
   * Set once by destroy and never reset, and read only inside the lock.
   */
  private var isDestroyed = false

  companion object : SessionRegistrar {

    override fun register(
      secureStore: SecureStore,
      sessionStore: SessionStore,
      user: User,
      credential: OAuthCredential
    ): String? {
      val userValue = sessionStore.value<User>(SessionStoreKey.User)
      val credentialValue = secureStore.value<OAuthCredential?>(SecureStoreKey.Credentials(user.id()))

      // Writes both values and then reads them back. If either did not persist, the store and
      // credential are wiped and null is returned; otherwise the user's id becomes the session id.
      return synchronized(this) {
        userValue.value = user
        credentialValue.value = credential

        if (userValue.value == null || credentialValue.value == null) {
          Timber.e("Failed to register new session user:${user.id()}")
          sessionStore.destroy()
          credentialValue.value = null
          null
        } else {
          user.id()
        }
      }
    }
  }
}
