/*
 * Turns the preview of one activity from ActivityStreamService into display streams for a list
 * cell: title, subtitle, relative date, avatar, enabled state, accent colour and icon. Every
 * stream is derived from one preview observable; the colour and icon streams share a single
 * replayed subscription. Taps go through a relay that resolves the current activity type and asks
 * the routing provider to open the matching story, comment thread or planning-cycle screen. The
 * tap subscription is created at construction and lives until onCleared disposes it.
 */
package com.renlabex.families.android.ui.activity

import com.jakewharton.rx3.replayingShare
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.activity.ActivityAction
import com.renlabex.families.android.data.service.feature.activity.ActivityDescriptor
import com.renlabex.families.android.data.service.feature.activity.ActivityStreamService
import com.renlabex.families.android.data.service.feature.activity.ActivityType
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.StatefulChildViewModel
import com.renlabex.families.android.ui.cell.ColorRes
import com.renlabex.families.android.ui.cell.ColorSource
import com.renlabex.families.android.ui.cell.Drawable
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.ImageUrl
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.Routing
import com.renlabex.families.android.utility.extension.timeAgoSinceNow
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModelImpl
import com.renlabex.families.android.viewmodel.plans.PlanningCycleShowViewModel
import com.renlabex.families.android.viewmodel.story.StoryShowViewModelImpl
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The descriptor both selects the preview stream and serves as the cell's uniqueId. The routing
 * provider receives the navigation requests made on tap.
 */
class ActivityStreamCellViewModelImpl(
    private val activityDescriptor: ActivityDescriptor,
    activityStreamService: ActivityStreamService,
    override val routingProvider: RoutingViewModel
) : ActivityStreamCellViewModel, StatefulChildViewModel {

    override var onClearedObserver: (() -> Unit)? = null

    /**
     * Carries taps into the navigation chain. It is already subscribed by the time tapped() can be
     * called, so taps are not lost.
     */
    private val tappedRelay = PublishRelay.create<Unit>()

    /**
     * No share operator is applied here. Each derived stream below, and each tap, subscribes to
     * the service's preview observable separately.
     */
    private val previewObservable = activityStreamService
        .activityPreviewObservable(activityDescriptor).observeOnMain()

    override val titleObservable: Observable<Optional<out CharSequence>> = previewObservable
        .map { it.title.toOptional() }

    override val subtitleObservable: Observable<Optional<out CharSequence>> = previewObservable
        .map { it.message.toOptional() }

    /**
     * The distinctUntilChanged check compares the formatted relative-time text before it is
     * wrapped. New previews whose text is unchanged therefore do not re-emit.
     */
    override val dateObservable: Observable<Optional<out CharSequence>> = previewObservable
        .map { it.notifiedAt.timeAgoSinceNow }
        .distinctUntilChanged()
        .map { it.toOptional() }

    /**
     * A missing medium or a missing imageUrl yields an empty Optional, so the cell can show no
     * avatar.
     */
    override val avatarImageObservable: Observable<Optional<ImageSource>> = previewObservable
        .map<Optional<ImageSource>> { it.medium?.imageUrl?.let { url -> ImageUrl(url) }.toOptional() }
        .distinctUntilChanged()

    /**
     * Unknown activity types make the cell Disabled. They also fall into the no-op branch of the
     * tap handler, so tapping them does nothing.
     */
    override val viewStateObservable: Observable<ViewState> = previewObservable
        .map { if (it.type is ActivityType.Unknown) ViewState.Disabled else ViewState.Normal }
        .distinctUntilChanged()

    private val activityActionTypeObservable: Observable<Pair<ActivityType, ActivityAction>> =
        previewObservable.map { Pair(it.type, it.action) }

    // Shared between the colour and icon streams, replaying the latest pair to new subscribers
    private val replayedActivityActionTypeObservable =
        activityActionTypeObservable.replayingShare()

    override val informationColorObservable: Observable<ColorSource> =
        replayedActivityActionTypeObservable.map {
            when {
                // Branch order matters: a Commented action wins over the type. A comment on a
                // Story is red, not blue. Types with no branch, such as Unknown, fall through to
                // grey.
                it.second == ActivityAction.Commented ->
                    ColorRes(R.color.notification_color_red)
                it.first is ActivityType.Story ||
                it.first is ActivityType.Note ->
                    ColorRes(R.color.notification_color_blue)
                it.first is ActivityType.Moment ->
                    ColorRes(R.color.notification_color_purple)
                it.first is ActivityType.CommunityPost ||
                it.first is ActivityType.Conversation ->
                    ColorRes(R.color.notification_color_green)
                it.first is ActivityType.PlanningCycle ->
                    ColorRes(R.color.notification_color_orange)
                else ->
                    ColorRes(R.color.notification_color_grey)
            }
        }

    override val informationIconObservable: Observable<ImageSource> =
        replayedActivityActionTypeObservable.map {
            when {
                // This mirrors the colour mapping's order, so colour and icon always agree. A
                // commented Moment, for example, gets the comment icon with red, not the family
                // icon with purple.
                it.second == ActivityAction.Commented ->
                    Drawable(R.drawable.ic_notification_icon_comment)
                it.first is ActivityType.Story ->
                    Drawable(R.drawable.ic_notification_icon_story)
                it.first is ActivityType.Note ->
                    Drawable(R.drawable.ic_notification_icon_note)
                it.first is ActivityType.Moment ->
                    Drawable(R.drawable.ic_notification_icon_family)
                it.first is ActivityType.CommunityPost ||
                it.first is ActivityType.Conversation ->
                    Drawable(R.drawable.ic_notification_icon_community)
                it.first is ActivityType.PlanningCycle ->
                    Drawable(R.drawable.ic_notification_icon_plan)
                else ->
                    Drawable(R.drawable.ic_notification_icon_default)
            }
        }

    /**
     * switchMap takes the first preview emitted after each tap and maps it to its type. A newer
     * tap cancels an earlier one that is still waiting for a preview, so at most one route is
     * requested per settled tap. Moment and Note open the story screen through a StoryDescriptor
     * built from their id plus a fixed kind string. CommunityPost and Conversation both open post
     * comments by channel id and item id.
     */
    private val disposable: Disposable = tappedRelay
        .switchMap { previewObservable.take(1).map { preview -> preview.type } }
        .subscribe { type ->
            when (type) {
                is ActivityType.Story -> requestRoute(
                    Routing.STORY, StoryShowViewModelImpl.Builder().story(type.storyDescriptor).build()
                )
                is ActivityType.Moment -> requestRoute(
                    Routing.STORY,
                    StoryShowViewModelImpl.Builder()
                        .story(StoryDescriptor.create(type.momentDescriptor.id, "families_moment"))
                        .build()
                )
                is ActivityType.Note -> requestRoute(
                    Routing.STORY,
                    StoryShowViewModelImpl.Builder()
                        .story(StoryDescriptor.create(type.noteDescriptor.id, "education_note"))
                        .build()
                )
                is ActivityType.CommunityPost -> requestRoute(
                    Routing.POST_COMMENTS,
                    PostCommentsViewModelImpl.Builder(
                        type.channelItemDescriptor.channelId, type.channelItemDescriptor.id
                    ).build()
                )
                is ActivityType.Conversation -> requestRoute(
                    Routing.POST_COMMENTS,
                    PostCommentsViewModelImpl.Builder(
                        type.channelItemDescriptor.channelId, type.channelItemDescriptor.id
                    ).build()
                )
                is ActivityType.PlanningCycle -> requestRoute(
                    Routing.PLANNING_CYCLE,
                    PlanningCycleShowViewModel.builder().planningCycle(type.planningCycleDescriptor).build()
                )
                else -> {}
            }
        }

    /**
     * The id is the descriptor instance itself, so cell identity follows ActivityDescriptor's
     * equality.
     */
    override val uniqueId: Any = activityDescriptor

    override fun tapped() {
        tappedRelay.accept(Unit)
    }

    /**
     * The tap subscription is disposed first so no route can be requested after clearing.
     * StatefulChildViewModel's onCleared is then selected explicitly.
     */
    override fun onCleared() {
        disposable.dispose()
        super<StatefulChildViewModel>.onCleared()
    }
}
