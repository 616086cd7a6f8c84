/*
 * Dataless event rated 2000 with true; counts toward the extended review trigger.
 */
package com.renlabex.families.android.data.service.userexperience

object LayoutImage : UserExperienceEvent()
