/*
 * Holds the two persisted user-experience values together, each defaulting to a fresh instance.
 */
package com.renlabex.families.android.data.service.userexperience

data class UserExperienceStorage(
  val elox: EloxValue = EloxValue(),
  val review: AppReviewValue = AppReviewValue()
)
