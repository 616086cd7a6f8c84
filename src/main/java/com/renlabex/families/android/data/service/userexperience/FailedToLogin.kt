/*
 * Dataless event rated 400 with false, the same as logout.
 */
package com.renlabex.families.android.data.service.userexperience

@Suppress("unused")
object FailedToLogin : UserExperienceEvent()
