/*
 * Sends each request through whichever AuthenticationService the active session currently has, or
 * unchanged when there is none.
 */
package com.renlabex.families.android.data.authentication

import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.mapNullable
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.Interceptor
import okhttp3.Response

class TransientAuthInterceptor(sessionService: SessionService) : Interceptor {
    /**
     * Replaced each time the active session emits, and set to null when the session has no
     * service.
     */
    var authenticationService: AuthenticationService? = null

    init {
        sessionService.activeSessionObservable
                .mapNullable { session -> session?.authenticationService }
                .subscribe(Consumer { authenticationService = it.unwrap() })
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Copied into a local so that a concurrent session change cannot null it between the check
        // and the call.
        val authenticationService = authenticationService
        return if (authenticationService != null) authenticationService.intercept(chain) else chain.proceed(chain.request())
    }
}
