/*
 * Writes a user and credential into the given stores and returns the new session's id, or null.
 */
package com.renlabex.families.android.data.session

import com.renlabex.families.android.data.persistence.secure.SecureStore
import com.renlabex.families.android.data.persistence.sharedpreferences.SessionStore
import com.renlabex.families.android.model.OAuthCredential
import com.renlabex.families.android.model.entity.User

interface SessionRegistrar {
  fun register(
    secureStore: SecureStore,
    sessionStore: SessionStore,
    user: User,
    credential: OAuthCredential
  ): String?
}
