/*
 * Builds an activity preview from a server notification. The id, title, message, profile medium
 * and creation time are copied over unchanged, while the type and action both come from the
 * notification's type string. That string picks which nested payload (story, note, moment,
 * conversation, community post or planning cycle) is read. A matching mapper turns each payload
 * into descriptors for its target and, if present, its comment. A missing payload, an unrecognised
 * type string or an unmatched action name gives Unknown instead of throwing.
 */
package com.renlabex.families.android.data.service.feature.activity

import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.data.service.feature.message.ChannelItemDescriptor
import com.renlabex.families.android.data.service.feature.message.PostCommentDescriptor
import com.renlabex.families.android.data.service.feature.moment.MomentCommentDescriptor
import com.renlabex.families.android.data.service.feature.moment.MomentDescriptor
import com.renlabex.families.android.data.service.feature.note.NoteCommentDescriptor
import com.renlabex.families.android.data.service.feature.note.NoteDescriptor
import com.renlabex.families.android.data.service.media.MediumPreview
import com.renlabex.families.android.data.service.media.concreteMediumPreview
import com.renlabex.families.android.model.entity.CommunityPostNotification
import com.renlabex.families.android.model.entity.ConversationNotification
import com.renlabex.families.android.model.entity.MomentNotification
import com.renlabex.families.android.model.entity.NoteNotification
import com.renlabex.families.android.model.entity.PlanningCycleNotification
import com.renlabex.families.android.model.entity.StoryNotification
import com.renlabex.families.android.utility.extension.camelToSnakeCase
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor
import notification.data.Notification

/**
 * Every property is computed once, at construction, and the notification is kept only as a
 * constructor parameter, not as a field.
 */
internal class ConcreteActivityPreview(notification: Notification) : ActivityPreview {
    override val activityDescriptor = ActivityDescriptor(notification.id)
    override val title = notification.title
    override val message = notification.message
    /**
     * Null when the notification has no profile medium.
     */
    override val medium: MediumPreview? = notification.profile_medium?.concreteMediumPreview
    override val notifiedAt = notification.created_at

    override val type = notification.getActivityType()
    override val action = notification.getActivityAction()
}

/**
 * Only the payload named by the type string is read. If type is "story" but story is null, the
 * result is Unknown even if another payload is present.
 */
private fun Notification.getActivityType(): ActivityType =
    when (type) {
        "story" -> story?.getActivityType() ?: ActivityType.Unknown
        "note" -> note?.getActivityType() ?: ActivityType.Unknown
        "moment" -> moment?.getActivityType() ?: ActivityType.Unknown
        "conversation" -> conversation?.getActivityType() ?: ActivityType.Unknown
        "community_post" -> community_post?.getActivityType() ?: ActivityType.Unknown
        "planning_cycle" -> planning_cycle?.getActivityType() ?: ActivityType.Unknown
        else -> ActivityType.Unknown
    }

private fun StoryNotification.getActivityType(): ActivityType {
    // The second argument is the fixed string "education_story" for every story notification.
    val story = StoryDescriptor.create(
        storyId(),
        "education_story"
    )

    // The centre and the comment are optional, so a null id leaves that descriptor field null in
    // the Story type.
    val centre = centreId()?.let { CentreDescriptor(it) }

    val comment = commentId()?.let { StoryCommentDescriptor.create(it) }

    return ActivityType.Story(
        storyDescriptor = story,
        centreDescriptor = centre,
        storyCommentDescriptor = comment
    )
}

private fun NoteNotification.getActivityType(): ActivityType {
    val note = NoteDescriptor(
        id = noteId()
    )

    // The comment descriptor repeats noteId(), so it names the same note as the note descriptor.
    val comment = commentId()?.let { commentId ->
        NoteCommentDescriptor(
            id = commentId,
            noteId = noteId()
        )
    }

    return ActivityType.Note(
        noteDescriptor = note,
        noteCommentDescriptor = comment
    )
}

private fun MomentNotification.getActivityType(): ActivityType {
    val moment = MomentDescriptor(
        id = momentId()
    )

    // A moment's reaction id, not a comment id, fills the comment descriptor. Without a reaction
    // there is no comment descriptor.
    val comment = reactionId()?.let { reactionId ->
        MomentCommentDescriptor(
            id = reactionId,
            momentId = momentId()
        )
    }

    return ActivityType.Moment(
        momentDescriptor = moment,
        momentCommentDescriptor = comment
    )
}

private fun ConversationNotification.getActivityType(): ActivityType {
    // The item id becomes the descriptor's id beside its channel id. Community posts below use the
    // same mapping.
    val conversation = ChannelItemDescriptor(
        id = itemId(),
        channelId = channelId()
    )

    // The comment id is passed as the id of the comment descriptor.
    val comment = commentId()?.let { commentId ->
        PostCommentDescriptor(
            id = commentId,
            itemId = itemId(),
            channelId = channelId()
        )
    }

    return ActivityType.Conversation(
        channelItemDescriptor = conversation,
        postCommentDescriptor = comment
    )
}

/**
 * Builds the same descriptors as the conversation mapper; the two differ only in the ActivityType
 * variant they return.
 */
private fun CommunityPostNotification.getActivityType(): ActivityType {
    val post = ChannelItemDescriptor(
        id = itemId(),
        channelId = channelId()
    )

    val comment = commentId()?.let { commentId ->
        PostCommentDescriptor(
            id = commentId,
            itemId = itemId(),
            channelId = channelId()
        )
    }

    return ActivityType.CommunityPost(
        channelItemDescriptor = post,
        postCommentDescriptor = comment
    )
}

private fun PlanningCycleNotification.getActivityType(): ActivityType {
    // A planning cycle gets only a target descriptor and has no comment part.
    val planningCycle = PlanningCycleDescriptor.create(planningCycleId())

    return ActivityType.PlanningCycle(
        planningCycleDescriptor = planningCycle
    )
}

/**
 * Each branch gives null when its payload is null or that payload's notificationAction() is null.
 * The trailing elvis turns those nulls, and any unrecognised type string, into Unknown. An action
 * string that matches no enum name in snake_case also ends as Unknown, inside getAsActivityAction.
 * Unlike getActivityType, this is internal, so other code in the module can call it.
 */
internal fun Notification.getActivityAction(): ActivityAction =
    when (type) {
        "story" -> story?.notificationAction()?.getAsActivityAction()
        "note" -> note?.notificationAction()?.getAsActivityAction()
        "moment" -> moment?.notificationAction()?.getAsActivityAction()
        "conversation" -> conversation?.notificationAction()?.getAsActivityAction()
        "community_post" -> community_post?.notificationAction()?.getAsActivityAction()
        "planning_cycle" -> planning_cycle?.notificationAction()?.getAsActivityAction()
        else -> null
    } ?: ActivityAction.Unknown

// Matches a snake_case action name against the enum names; Unknown when nothing matches.
private fun String.getAsActivityAction(): ActivityAction =
    ActivityAction.values().firstOrNull { action ->
        action.name.camelToSnakeCase() == this
    } ?: ActivityAction.Unknown
