/*
 * Unauthenticated counterpart of ApiImpl: each property read calls retrofit.create for its
 * interface again, and httpClient is returned exactly as it was passed in.
 */
package com.renlabex.families.android.data.api

import com.renlabex.families.android.api.Aws
import com.renlabex.families.android.api.OAuth
import com.renlabex.families.android.api.UnauthedUsers
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class UnauthedApiImpl(
  override val httpClient: OkHttpClient,
  private val retrofit: Retrofit
) : UnauthedApi {
  override val aws: Aws
    get() = retrofit.create(Aws::class.java)

  override val users: UnauthedUsers
    get() = retrofit.create(UnauthedUsers::class.java)

  override val oauth: OAuth
    get() = retrofit.create(OAuth::class.java)
}
