/*
 * Models what an activity points at: each subclass carries the descriptors of its target, some
 * with optional comment or centre descriptors, and Unknown carries none. Being sealed, all cases
 * are known at compile time, so when-expressions over it can be exhaustive.
 */
package com.renlabex.families.android.data.service.feature.activity

import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.data.service.feature.message.ChannelItemDescriptor
import com.renlabex.families.android.data.service.feature.message.PostCommentDescriptor
import com.renlabex.families.android.data.service.feature.moment.MomentCommentDescriptor
import com.renlabex.families.android.data.service.feature.moment.MomentDescriptor
import com.renlabex.families.android.data.service.feature.note.NoteCommentDescriptor
import com.renlabex.families.android.data.service.feature.note.NoteDescriptor
import com.renlabex.families.android.utility.extension.camelToSnakeCase
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor

sealed class ActivityType {
    /**
     * Derived from the runtime class name, so renaming a subclass changes this value.
     */
    open val name: String get() = javaClass.simpleName.camelToSnakeCase()

    data class Moment(val momentDescriptor: MomentDescriptor, val momentCommentDescriptor: MomentCommentDescriptor?) : ActivityType()
    data class Story(val storyDescriptor: StoryDescriptor, val centreDescriptor: CentreDescriptor?, val storyCommentDescriptor: StoryCommentDescriptor?) : ActivityType()
    data class Note(val noteDescriptor: NoteDescriptor, val noteCommentDescriptor: NoteCommentDescriptor?) : ActivityType()
    /**
     * Conversation and CommunityPost hold the same fields; only the subclass, and so name, tells
     * them apart.
     */
    data class Conversation(val channelItemDescriptor: ChannelItemDescriptor, val postCommentDescriptor: PostCommentDescriptor?) : ActivityType()
    data class CommunityPost(val channelItemDescriptor: ChannelItemDescriptor, val postCommentDescriptor: PostCommentDescriptor?) : ActivityType()
    /**
     * The only data case without an optional comment descriptor.
     */
    data class PlanningCycle(val planningCycleDescriptor: PlanningCycleDescriptor) : ActivityType()
    /**
     * A singleton with no payload; its name still comes from its class name.
     */
    object Unknown : ActivityType()
}
