/*
 * Where a comment was posted; Moment and Story enable the extended review trigger.
 */
package com.renlabex.families.android.data.service.userexperience

enum class UserExperienceCommentDestination {
    Story, Moment, Note, ChannelItem
}
