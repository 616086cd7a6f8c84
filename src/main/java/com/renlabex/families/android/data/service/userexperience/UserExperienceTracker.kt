/*
 * Receives each user-experience event reported by the app through one callback.
 */
package com.renlabex.families.android.data.service.userexperience

interface UserExperienceTracker {
  fun userExperienced(event: UserExperienceEvent)
}
