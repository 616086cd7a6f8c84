/*
 * Dataless event, rated 2000 with true and able to trigger the review dialog.
 */
package com.renlabex.families.android.data.service.userexperience

object CreateChannelItem : UserExperienceEvent()
