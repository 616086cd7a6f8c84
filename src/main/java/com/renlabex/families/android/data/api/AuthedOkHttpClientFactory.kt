/*
 * Produces an OkHttpClient configured for the given AuthenticationService.
 */
package com.renlabex.families.android.data.api

import com.renlabex.families.android.data.authentication.AuthenticationService
import okhttp3.OkHttpClient

interface AuthedOkHttpClientFactory {
  fun get(authenticationService: AuthenticationService): OkHttpClient
}
