/*
 * Builds the cell list for the invite-2 index screen from an Invite2IndexService obtained for the
 * assisted mode. The list holds fixed contacts and email options, followed by a section of
 * connected users once any exist. The service's working flag is inverted into an enabled stream
 * that drives the screen-level enabled state, every option cell's view state and each user view
 * model. Quick-invite picks from user cells go through a relay into a save pipeline that closes
 * the screen on success or raises an error alert. Tapping the contacts option emits an event the
 * view answers through receivedContactEmail.
 */
package com.renlabex.families.android.ui.invite2.index

import android.app.Application
import androidx.lifecycle.LiveData
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.data.service.feature.invite2.index.Invite2IndexService
import com.renlabex.families.android.model.entity.UserDescriptor
import com.renlabex.families.android.ui.FeatureViewModel
import com.renlabex.families.android.ui.autoDispose
import com.renlabex.families.android.ui.clearedBy
import com.renlabex.families.android.ui.toSingleLiveEvent
import com.renlabex.families.android.ui.cell.AlertBuilder
import com.renlabex.families.android.ui.cell.Drawable
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.PaddingValue
import com.renlabex.families.android.ui.cell.SimpleStandardCellViewModel
import com.renlabex.families.android.ui.cell.SimpleTitleViewModel
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.ui.invite2.Invite2Mode
import com.renlabex.families.android.ui.invite2.email.Invite2EmailFragment
import com.renlabex.families.android.utility.Routing
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.applyDiffToList
import com.renlabex.families.android.utility.extension.rx.catchDataErrorInto
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.rx.replayingShareForever
import com.renlabex.families.android.utility.extension.rx.toLiveData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Observable

/**
 * The superclass receives a one-element list holding the service that serviceFactory returns for
 * mode.
 */
class Invite2IndexViewModelImpl @AssistedInject constructor(
    application: Application,
    serviceFactory: Invite2IndexService.Factory,
    @Assisted override val mode: Invite2Mode
) : FeatureViewModel(
    application,
    listOf(serviceFactory.get(mode))
), Invite2IndexViewModel {

    @AssistedFactory
    interface Factory : Invite2IndexViewModel.Factory {
        override fun create(mode: Invite2Mode): Invite2IndexViewModelImpl
    }

    /**
     * Because this is a getter, each read wraps the relay in a new LiveData and single-live-event
     * wrapper.
     */
    override val contactEmailRequested: LiveData<Unit>
        get() = requestContactEmail.toLiveData().toSingleLiveEvent()

    private val requestContactEmail = PublishRelay.create<Unit>()
    override val enabled: LiveData<Boolean>
    override val dataSource: LiveData<List<Invite2IndexCell>>

    /**
     * serviceFactory.get(mode) is called again here, separately from the call passed to the
     * superclass.
     */
    private val inviteService = serviceFactory.get(mode)

    init {
        // User view models push the chosen user into this relay through the callback passed to
        // them, and it feeds the save pipeline further down.
        val saveQuickInviteRelay = PublishRelay.create<UserDescriptor>()

        // The stream is true while the service is idle. For example, working values true, true,
        // false become false, true after inversion and distinctUntilChanged.
        val workingObservable = inviteService.workingObservable
            .map { !it }
            .distinctUntilChanged()
            .observeOnMain()

        enabled = workingObservable.toLiveData()

        // applyDiffToList receives a lambda that turns a user into a Standard cell wrapping a new
        // Invite2UserViewModel.
        val connectedUsersCells = inviteService.connectedUsersObservable
            .applyDiffToList({ user ->
                val userViewModel = Invite2UserViewModel(
                    mode,
                    user,
                    inviteService,
                    workingObservable,
                    this,
                    this,
                    { saveQuickInviteRelay.accept(it) }
                )
                // Ties the per-user view model's lifetime to this view model, so rows created for
                // the list are cleared along with the screen.
                userViewModel.clearedBy(this)
                Standard(userViewModel)
            })

        // The header title is chosen by mode, and the when covers the StoryAccess and Admin cases.
        val connectedUserSectionHeader = SectionHeader(
            SimpleTitleViewModel(
                title = when (mode) {
                    is Invite2Mode.StoryAccess -> getString(R.string.invite_2_select_no_access_connected_user_section_header)
                    is Invite2Mode.Admin -> getString(R.string.invite_2_select_existing_story_access_user_section_header)
                }
            )
        )

        // These cells are built once, and every emission of dataSource reuses the same instances.
        val beforeList = listOf(
            Padding(padding = PaddingValue(16)),
            // contacts option
            Standard(
                SimpleStandardCellViewModel(
                    titleObservable = Observable.just(getString(R.string.invite_2_contacts_cell_title).toOptional()),
                    subtitleObservable = Observable.just(getString(R.string.invite_2_contacts_cell_subtitle).toOptional()),
                    avatarImageObservable = Observable.just(Drawable(R.drawable.ic_contact_email).toOptional<ImageSource>()),
                    viewStateObservable = workingObservable.map { enabled -> if (enabled) ViewState.Normal else ViewState.Disabled },
                    tapped = {
                        requestContactEmail()
                    }
                )
            ),
            // email option
            Standard(
                SimpleStandardCellViewModel(
                    titleObservable = Observable.just(getString(R.string.invite_2_email_cell_title).toOptional()),
                    subtitleObservable = Observable.just(getString(R.string.invite_2_email_cell_subtitle).toOptional()),
                    avatarImageObservable = Observable.just(Drawable(R.drawable.ic_email).toOptional<ImageSource>()),
                    viewStateObservable = workingObservable.map { enabled -> if (enabled) ViewState.Normal else ViewState.Disabled },
                    tapped = {
                        requestRoute(
                            Routing.INVITE_2_EMAIL,
                            Invite2EmailFragment.buildBundle(mode, null)
                        )
                    }
                )
            ),
            Padding(padding = PaddingValue(16))
        )

        // These cells are built once outside the map, so every emission reuses the same instances.
        val contentSeparator = ContentSeparator()
        val bottomPadding = Padding(padding = PaddingValue(32))

        // With no connected users, only the four fixed cells are shown. With two users, the list
        // is the four fixed cells, the separator, the header, two user cells and the bottom
        // padding, nine cells in all.
        dataSource = connectedUsersCells
            .map { cells ->
                if (cells.isEmpty()) {
                    beforeList
                } else buildList<Invite2IndexCell> {
                    addAll(beforeList)
                    add(contentSeparator)
                    add(connectedUserSectionHeader)
                    addAll(cells)
                    add(bottomPadding)
                }
            }
            .observeOnMain()
            .replayingShareForever(this)
            .toLiveData()

        val saveQuickInviteErrorRelay = PublishRelay.create<DataError>()
        // switchMap disposes an in-flight save when another user is picked, so only the latest
        // pick can close the screen. Failures are handed to catchDataErrorInto together with the
        // error relay, and each emission that reaches the subscriber calls requestClose.
        saveQuickInviteRelay
            .switchMap { user ->
                inviteService.saveQuickInviteSingle(user)
                    .toObservable()
                    .catchDataErrorInto(saveQuickInviteErrorRelay)
            }
            .observeOnMain()
            .subscribe { requestClose() }
            .autoDispose(this)

        // Each DataError on this relay becomes an error alert titled with the invite activity
        // string.
        saveQuickInviteErrorRelay
            .observeOnMain()
            .subscribe { error ->
                requestAlert(
                    AlertBuilder.buildErrorAlert(
                        error = error,
                        activity = getString(R.string.invite_2_invite_activity),
                        context = context
                    )
                )
            }.autoDispose(this)
    }

    /**
     * Emitting Unit reaches the view through the contactEmailRequested LiveData.
     */
    private fun requestContactEmail() {
        requestContactEmail.accept(Unit)
    }

    /**
     * Called with the address the view obtained after contactEmailRequested fired, and it opens
     * the email screen with that address.
     */
    override fun receivedContactEmail(email: String) {
        requestRoute(
            Routing.INVITE_2_EMAIL,
            Invite2EmailFragment.buildBundle(mode, email)
        )
    }
}
