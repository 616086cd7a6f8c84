/*
 * Event carrying moment text and media count; its rating is computed on subscription.
 */
package com.renlabex.families.android.data.service.userexperience

data class CreateMoment(val content: String, val mediaCount: Int) : UserExperienceEvent()
