/*
 * Dataless event rated 400 with false, grouped with the failure events.
 */
package com.renlabex.families.android.data.service.userexperience

object Logout : UserExperienceEvent()
