/*
 * Dataless event with the lowest fixed rating, 200, paired with false.
 */
package com.renlabex.families.android.data.service.userexperience

object PreviousSessionDidCrash : UserExperienceEvent()
