/*
 * Implements Api by handing each service interface to a Retrofit instance supplied at
 * construction. The OkHttpClient is stored and returned as given, and nothing here checks that it
 * is the same client the Retrofit uses. Every service property is a computed getter, so each read
 * calls retrofit.create again instead of reusing an earlier result.
 */
package com.renlabex.families.android.data.api

import com.renlabex.families.android.api.Activities
import com.renlabex.families.android.api.Centres
import com.renlabex.families.android.api.Channels
import com.renlabex.families.android.api.Children
import com.renlabex.families.android.api.Invitations
import com.renlabex.families.android.api.Latest
import com.renlabex.families.android.api.Media
import com.renlabex.families.android.api.Moments
import com.renlabex.families.android.api.Notifications
import com.renlabex.families.android.api.PlanningCycles
import com.renlabex.families.android.api.Recipients
import com.renlabex.families.android.api.Routines
import com.renlabex.families.android.api.Stickers
import com.renlabex.families.android.api.Store
import com.renlabex.families.android.api.Stories
import com.renlabex.families.android.api.Users
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * AuthedOkHttpClientFactory and AuthedRetrofitFactory have signatures that fit producing these two
 * arguments in sequence, client first, then the Retrofit wrapping it.
 */
class ApiImpl(
  override val httpClient: OkHttpClient,
  private val retrofit: Retrofit
) : Api {
  /**
   * Callers that use a service repeatedly can keep the returned object rather than reading the
   * property each time and creating a new proxy. The interface's annotations decide the URLs and
   * bodies.
   */
  override val activities: Activities
    get() = retrofit.create(Activities::class.java)

  override val centres: Centres
    get() = retrofit.create(Centres::class.java)

  override val channels: Channels
    get() = retrofit.create(Channels::class.java)

  override val children: Children
    get() = retrofit.create(Children::class.java)

  override val invitations: Invitations
    get() = retrofit.create(Invitations::class.java)

  override val latest: Latest
    get() = retrofit.create(Latest::class.java)

  override val media: Media
    get() = retrofit.create(Media::class.java)

  override val moments: Moments
    get() = retrofit.create(Moments::class.java)

  override val notifications: Notifications
    get() = retrofit.create(Notifications::class.java)

  override val planningCycles: PlanningCycles
    get() = retrofit.create(PlanningCycles::class.java)

  override val recipients: Recipients
    get() = retrofit.create(Recipients::class.java)

  override val routines: Routines
    get() = retrofit.create(Routines::class.java)

  override val stickers: Stickers
    get() = retrofit.create(Stickers::class.java)

  override val store: Store
    get() = retrofit.create(Store::class.java)

  override val stories: Stories
    get() = retrofit.create(Stories::class.java)

  override val users: Users
    get() = retrofit.create(Users::class.java)
}
