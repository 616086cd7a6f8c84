/*
 * Interceptor contract for attaching and refreshing authentication; the factory builds one per
 * session from stored credentials and a callback that ends the session.
 */
package com.renlabex.families.android.data.authentication

import com.renlabex.families.android.data.persistence.MutableObjectValue
import com.renlabex.families.android.model.OAuthCredential
import okhttp3.Interceptor

interface AuthenticationService : Interceptor {
    interface Factory {
        fun get(
            credentialsValue: MutableObjectValue<OAuthCredential?>,
            destroySession: () -> Unit): AuthenticationService
    }
}
