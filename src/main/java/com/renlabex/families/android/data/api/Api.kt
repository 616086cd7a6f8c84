/*
 * Declares the authenticated API surface: one OkHttpClient plus one service interface per backend
 * area, each exposed as a read-only property. Callers get an instance through the nested Factory
 * by passing an AuthenticationService, then read whichever service property they need.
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
import com.renlabex.families.android.data.authentication.AuthenticationService
import okhttp3.OkHttpClient

interface Api {
  /**
   * Exposed so callers can make requests outside the service interfaces.
   */
  val httpClient: OkHttpClient

  val activities: Activities

  val centres: Centres

  val channels: Channels

  val children: Children

  val invitations: Invitations

  val latest: Latest

  val media: Media

  val moments: Moments

  val notifications: Notifications

  val planningCycles: PlanningCycles

  val recipients: Recipients

  val routines: Routines

  val stickers: Stickers

  val store: Store

  val stories: Stories

  val users: Users

  interface Factory {
    /**
     * Builds an Api whose requests are tied to the given AuthenticationService.
     */
    fun get(authenticationService: AuthenticationService): Api
  }
}
