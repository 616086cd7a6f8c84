/*
 * Defines the closed set of user events and maps each one to a rating and to review-dialog
 * eligibility. eloRatingSingle yields a score paired with a flag: the pair is fixed for most
 * events and computed on subscription for CreateMoment. The two trigger properties decide whether
 * an event may lead to the review dialog, and the extended one also admits some comments and image
 * edits.
 */
package com.renlabex.families.android.data.service.userexperience

import com.renlabex.families.android.data.service.userexperience.introspection.MomentEloRatingOnSubscribe
import io.reactivex.rxjava3.core.Single

sealed class UserExperienceEvent {
    /**
     * A new Single is built on each read; for CreateMoment, MomentEloRatingOnSubscribe receives
     * the content, the media count and 2100.
     */
    val eloRatingSingle: Single<Pair<Int, Boolean>>
        get() = when (this) {
            is CreateMoment -> Single.create(MomentEloRatingOnSubscribe(content, mediaCount, 2100))
            is CreateComment -> Single.just(1800 to true)
            is CreateChannelItem -> Single.just(2000 to true)
            is EditImage, LayoutImage -> Single.just(2000 to true)
            is LovedContent -> Single.just(1900 to true)
            is FailedToCreateChannelItem -> Single.just(300 to false)
            is FailedToCreateComment -> Single.just(500 to false)
            is FailedToCreateMoment -> Single.just(300 to false)
            is FailedToLogin, FailedToPerformGenericTask, Logout -> Single.just(400 to false)
            is PreviousSessionDidCrash -> Single.just(200 to false)
        }


    val canTriggerReviewDialog: Boolean
        get() = this is CreateMoment || this is CreateChannelItem

    val canTriggerReviewDialogExtended: Boolean
        get() {
            // Only comments on a Moment or a Story count; other destinations give false.
            val arbitraryEventTriggersUserExperienced = when (this) {
                is CreateComment -> setOf(
                    UserExperienceCommentDestination.Moment,
                    UserExperienceCommentDestination.Story
                ).contains(destination)

                is EditImage, is LayoutImage -> true
                else -> false
            }

            return canTriggerReviewDialog or arbitraryEventTriggersUserExperienced
        }
}
