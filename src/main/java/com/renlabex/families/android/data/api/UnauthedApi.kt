/*
 * Lists the services that need no authentication, along with their client, and has no factory
 * taking an AuthenticationService.
 */
package com.renlabex.families.android.data.api

import com.renlabex.families.android.api.Aws
import com.renlabex.families.android.api.OAuth
import com.renlabex.families.android.api.UnauthedUsers
import okhttp3.OkHttpClient

interface UnauthedApi {
  val httpClient: OkHttpClient

  val aws: Aws

  val oauth: OAuth

  val users: UnauthedUsers
}
