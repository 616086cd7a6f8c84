/*
 * Response envelope holding a single centre under the key centre.
 */
package com.renlabex.families.android.data.api.entity

data class CentreAboutInfoResponse(
  val centre: CentreAboutInfo
)
