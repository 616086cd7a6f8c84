/*
 * A list cell shows one user's display name, email and avatar from the invite service's preview
 * stream, and switches between normal and disabled as the enabled stream emits. A tap goes through
 * tapped into titleRelay, and the subscription held in disposable then takes one preview. It
 * builds a confirmation alert with wording for the current mode and passes it to requestAlert. The
 * alert's confirm action passes the constructor's user descriptor to quickSaveUser.
 */
package com.renlabex.families.android.ui.invite2.index

import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.invite2.index.Invite2IndexService
import com.renlabex.families.android.data.service.user.ExtendedUserPreview
import com.renlabex.families.android.model.entity.UserDescriptor
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.StatefulChildViewModel
import com.renlabex.families.android.ui.cell.AlertBuilder
import com.renlabex.families.android.ui.cell.AlertStyle
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.ImageUrl
import com.renlabex.families.android.ui.cell.ListItemType
import com.renlabex.families.android.ui.cell.RoutingStandardCellViewModel
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.ui.invite2.Invite2Mode
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import io.reactivex.rxjava3.core.Observable

internal class Invite2UserViewModel(
    mode: Invite2Mode,

    /** The user shown by this cell */
    userDescriptor: UserDescriptor,

    inviteService: Invite2IndexService,

    /** Whether or not this item is enabled */
    enabledObservable: Observable<Boolean>,

    contextProvidingViewModel: ContextProvidingViewModel,
    routingProvider: RoutingViewModel,

    /** Saves the passed user descriptor. */
    quickSaveUser: (UserDescriptor) -> Unit,
) : RoutingStandardCellViewModel(routingProvider = routingProvider), StatefulChildViewModel {

    override var onClearedObserver: (() -> Unit)? = null

    /**
     * A tap signal that carries no data; the subscription below is attached at construction, so
     * every later tap reaches it.
     */
    private val titleRelay = PublishRelay.create<Unit>()
    /**
     * Observed on the main thread, so the title, subtitle and avatar mappings and the
     * alert-building subscriber all run there.
     */
    private val userPreviewObservable: Observable<ExtendedUserPreview> = inviteService
        .userPreviewObservable(userDescriptor)
        .observeOnMain()

    override val titleObservable: Observable<Optional<out CharSequence>> = userPreviewObservable.map { it.displayName.toOptional() }
    override val subtitleObservable: Observable<Optional<out CharSequence>> = userPreviewObservable.map { it.email.toOptional() }

    /**
     * Emits an empty Optional when the preview has no profileMedium or that image has no URL.
     */
    override val avatarImageObservable: Observable<Optional<ImageSource>> =
        userPreviewObservable.map { it.profileMedium?.imageUrl?.let { ImageUrl(it) }.toOptional() }

    /**
     * For example, true maps to Normal and false to Disabled, with one state for each value the
     * enabled stream emits.
     */
    override val viewStateObservable: Observable<ViewState> = enabledObservable.map { isEnabled ->
        if (isEnabled) ViewState.Normal else ViewState.Disabled
    }

    override val listItemTypeObservable: Observable<ListItemType> = Observable.just(ListItemType.TwoLine)

    /**
     * take(1) builds each alert from one preview, even if the preview stream keeps emitting.
     * Because of switchMap, a second tap before that preview arrives drops the first, so two quick
     * taps give one alert.
     */
    private val disposable = titleRelay
        .switchMap { userPreviewObservable.take(1) }
        .subscribe { userPreview ->
            val title = when (mode) {
                is Invite2Mode.StoryAccess -> contextProvidingViewModel.getString(
                    R.string.invite_2_quick_invite_story_access_title,
                    userPreview.displayName,
                )
                is Invite2Mode.Admin -> contextProvidingViewModel.getString(
                    R.string.invite_2_quick_invite_admin_title,
                    userPreview.displayName,
                )
            }

            // The message text depends only on the mode and includes no user data.
            val footer = when (mode) {
                is Invite2Mode.StoryAccess -> contextProvidingViewModel.getString(
                    R.string.invite_2_email_section_footer_story_access,
                )
                is Invite2Mode.Admin -> contextProvidingViewModel.getString(
                    R.string.invite_2_email_section_footer_admin,
                )
            }

            // Cancel does nothing in its own handler. Confirm saves the descriptor given to the
            // constructor rather than data from the preview, and its label also follows the mode.
            val alertBuilder = AlertBuilder(
                title = title,
                message = footer,
                style = AlertStyle.Alert,
                negativeAction = AlertBuilder.Action(
                    title = contextProvidingViewModel.getString(R.string.alert_cancel_action),
                    onAction = {},
                ),
                positiveAction = AlertBuilder.Action(
                    title = when (mode) {
                        is Invite2Mode.StoryAccess -> contextProvidingViewModel.getString(
                            R.string.invite_2_invite_action,
                        )
                        is Invite2Mode.Admin -> contextProvidingViewModel.getString(
                            R.string.invite_2_add_admin_action,
                        )
                    },
                    onAction = { quickSaveUser(userDescriptor) },
                ),
            )

            requestAlert(alertBuilder)
        }

    /**
     * Called when the cell is tapped; the work happens asynchronously in the subscription above.
     */
    override fun tapped() {
        titleRelay.accept(Unit)
    }
}
