/*
 * Dataless event sharing the 400-with-false rating of login failure and logout.
 */
package com.renlabex.families.android.data.service.userexperience

@Suppress("unused")
object FailedToPerformGenericTask : UserExperienceEvent()
