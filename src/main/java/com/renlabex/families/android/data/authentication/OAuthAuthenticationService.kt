/*
 * Adds an OAuth header to requests for trusted hosts and recovers from 401 responses by refreshing
 * the token once and replaying the request. intercept reads the stored credential and sends the
 * request through innerIntercept. On a 401 it calls refreshOrThrow, which writes a new credential
 * back into credentialsValue before the retry reads it again. Refresh runs under a lock on this
 * instance so that concurrent failures trigger one refresh call.
 */
package com.renlabex.families.android.data.authentication

import com.renlabex.families.android.data.api.UnauthedApi
import com.renlabex.families.android.data.persistence.MutableObjectValue
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.data.service.GeneralError
import com.renlabex.families.android.data.service.HttpError
import com.renlabex.families.android.model.OAuthCredential
import com.renlabex.families.android.utility.HttpUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class OAuthAuthenticationService(
        private val credentialsValue: MutableObjectValue<OAuthCredential?>,
        private val destroySession: () -> Unit,
        private val api: UnauthedApi,
        private val clientName: String,
        private val clientId: String,
        private val clientSecret: String
) : AuthenticationService {

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val credential = credentialsValue.value
            val response = innerIntercept(chain, credential)
            // A 401 sent without a credential is returned unchanged, since there is nothing to
            // refresh. The retry is not checked again, so a second 401 reaches the caller.
            if (response.code == 401 && credential != null) {
                response.close()
                refreshOrThrow(credential!!)
                return innerIntercept(chain, credentialsValue.value)
            } else {
                return response
            }
        } catch (error: DataError) {
            throw IOException(error)
        }
    }

    private fun refreshOrThrow(failingCredential: OAuthCredential) = synchronized(this) {
        // Example: two calls fail with token A. The first caller to get the lock refreshes to B.
        // The second then sees B, skips the refresh and retries with B.
        val credential = this.credentialsValue.value // Look up again in case another response did this
        if (credential == null) {
            val error = IllegalStateException("Entered retry with no credentials")
            Timber.w("Entered retry with no credentials")
            throw GeneralError(error)
        }
        if (credential.authorizationValue == failingCredential.authorizationValue) {
            // We were the ones responsible for the failing call.. so we refresh for others
            try {
                val refreshTokenResponse = api.oauth.refreshToken(
                        OAuthRefreshTokenRequestBody(
                                credential.refreshToken,
                                clientId,
                                clientSecret,
                                clientName
                        )
                ).execute()
                val body = refreshTokenResponse.body()
                // A success without a body falls through to the final branch and throws that
                // response code.
                if (refreshTokenResponse.isSuccessful && body != null) {
                    credentialsValue.value = body.asCredential()
                } else if (refreshTokenResponse.code() == 401) {
                    Timber.e("Failed to refresh token 401")
                    credentialsValue.value = null
                    destroySession()
                    throw HttpError(401)

                } else {
                    Timber.w("Failed to refresh token ${refreshTokenResponse.code()}")
                    throw HttpError(refreshTokenResponse.code())
                }
            } catch (error: Throwable) {
                // Also catches the HttpError thrown above, so every failure leaves as whatever
                // DataError.fromThrowable produces.
                throw DataError.fromThrowable(error)
            }
        }
    }

    companion object {
        private const val Header = "Authorization"

        private fun innerIntercept(chain: Interceptor.Chain, credential: OAuthCredential?): Response {
            val request = chain.request()
            // Untrusted hosts pass through unchanged and never need a credential.
            if (!HttpUtils.trustHost(request.url)) {
                // We don't worry about bearer token for non-trusted hosts
                return chain.proceed(request)
            }

            val builder = request.newBuilder()

            // A trusted host with no credential is an error rather than an unauthenticated
            // request.
            if (credential != null) {
                builder.header(Header, credential.authorizationValue)
            } else {
                val error = IllegalStateException("OAuthAuthenticationService intercepted a request but doesn't have credential")
                throw GeneralError(error)
            }

            return chain.proceed(builder.build())
        }
    }
}
