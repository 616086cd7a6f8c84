/*
 * Event carrying comment text, media count and where the comment was posted.
 */
package com.renlabex.families.android.data.service.userexperience

data class CreateComment(val comment: String, val mediaCount: Int, val destination: UserExperienceCommentDestination) : UserExperienceEvent()
