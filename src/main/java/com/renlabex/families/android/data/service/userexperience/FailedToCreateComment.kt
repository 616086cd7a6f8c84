/*
 * Dataless failure event, rated 500 with false in its rating pair.
 */
package com.renlabex.families.android.data.service.userexperience

object FailedToCreateComment : UserExperienceEvent()
