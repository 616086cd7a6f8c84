/*
 * Dataless failure event, rated 300 with false in its rating pair.
 */
package com.renlabex.families.android.data.service.userexperience

object FailedToCreateMoment : UserExperienceEvent()
