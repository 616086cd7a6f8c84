/*
 * Dataless event rated 1900 with true; never triggers the review dialog.
 */
package com.renlabex.families.android.data.service.userexperience

object LovedContent : UserExperienceEvent()
