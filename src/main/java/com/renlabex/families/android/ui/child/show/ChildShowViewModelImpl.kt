/*
 * Builds the screen model for one child's details page: a profile cell, editable name, birthday
 * and gender fields, centres, family admins, people with story access and delete or remove
 * actions. Each section is a stream of cells derived from the child show service and its edit
 * service. dataSource then combines these streams with the editing and admin flags into one
 * ordered list. Menu items, save enablement, blurring, discard confirmation, save toasts and error
 * alerts are derived from the edit service's working, editing, change and error streams. Menu taps
 * flow through a relay into the matching edit-service call.
 */
package com.renlabex.families.android.ui.child.show

import android.app.Application
import androidx.lifecycle.LiveData
import com.jakewharton.rx3.replayingShare
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.child.show.ChildShowGenderOptions
import com.renlabex.families.android.data.service.feature.child.show.ChildShowService
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.ui.FeatureViewModel
import com.renlabex.families.android.ui.cell.AlertBuilder
import com.renlabex.families.android.ui.cell.AlertStyle
import com.renlabex.families.android.ui.cell.PaddingValue
import com.renlabex.families.android.ui.cell.SimpleStandardButtonViewModel
import com.renlabex.families.android.ui.cell.SimpleStandardDatePickerViewModel
import com.renlabex.families.android.ui.cell.SimpleStandardDropDownViewModel
import com.renlabex.families.android.ui.cell.SimpleStandardTextFieldViewModel
import com.renlabex.families.android.ui.cell.SimpleTitleViewModel
import com.renlabex.families.android.ui.cell.SimpleStandardCellViewModel
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.ui.centre.CentrePreviewCellViewModel
import com.renlabex.families.android.ui.clearedBy
import com.renlabex.families.android.ui.autoDispose
import com.renlabex.families.android.ui.invite2.Invite2Mode
import com.renlabex.families.android.ui.invite2.index.Invite2IndexFragment
import com.renlabex.families.android.utility.Routing
import com.renlabex.families.android.utility.extension.foregroundColor
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.observeOnMain
import com.renlabex.families.android.utility.extension.rx.replayingShareForever
import com.renlabex.families.android.utility.extension.rx.toLiveData
import com.renlabex.families.android.utility.extension.rx.applyDiffToList
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Observable
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Built through the assisted Factory below, so the child descriptor is supplied at creation time
 * and the other dependencies are injected.
 */
class ChildShowViewModelImpl @AssistedInject constructor(
    application: Application,
    serviceFactory: ChildShowService.Factory,
    userService: UserService,
    @Assisted childDescriptor: ChildDescriptor
) : FeatureViewModel(application, listOf(serviceFactory.get(childDescriptor))),
    ChildShowViewModel {

    // - Public Properties

    override val dataSource: LiveData<List<ChildShowCell>>

    /**
     * Mirrors the edit service's editing flag on the main thread.
     */
    override val isEditing: LiveData<Boolean>

    /**
     * True while the edit service reports it is working, which the UI shows as saving.
     */
    override val saving: LiveData<Boolean>

    /**
     * The nav bar actions for the current admin, editing and saving state.
     */
    override val menuItems: LiveData<Set<ChildShowMenuItem>>

    /**
     * Save is allowed only when nothing is in progress and there are unsaved changes.
     */
    override val saveEnabled: LiveData<Boolean>

    // - Private Properties

    private val childShowService: ChildShowService = serviceFactory.get(childDescriptor)

    /**
     * Carries menu taps from tappedMenuItem into the subscriber set up in init, so taps are
     * handled on the same stream as the other reactions.
     */
    private val tappedMenuItemRelay = PublishRelay.create<ChildShowMenuItem>()

    // - Life Cycle

    init {
        // Set up editing
        val childEditService = childShowService.editService
        // All LiveData fields are assigned inside init because they depend on the services
        // obtained above.
        saving = childEditService.workingObservable.observeOnMain().toLiveData()
        isEditing = childEditService.isEditingObservable.observeOnMain().toLiveData()
        // The state shared by every editable control. While the service is working, the controls
        // are disabled so no new edits start mid-save. distinctUntilChanged stops repeated
        // identical states. replayingShare lets the many cells subscribe once upstream, and late
        // subscribers get the current state immediately.
        val enabledState = childEditService.workingObservable
            .map { if (it) ViewState.Disabled else ViewState.Normal }
            .distinctUntilChanged()
            .observeOnMain()
            .replayingShare()
        // Created once, so every emission of dataSource reuses the same profile cell instance.
        val profileViewModel = ChildShowProfileViewModelImpl(
            childShowService,
            enabledState,
            this,
            this
        )
        // Registered with clearedBy(this), like the other child view models here that need it.
        profileViewModel.clearedBy(this)
        val profileCell = Profile(profileViewModel)

        // Form field cells
        val childPreviewObservable = childShowService.childPreviewObservable.observeOnMain()

        // The birthday stream is shared by the text and date of the picker, and it only emits when
        // the date actually changes.
        val birthdayObservable = childPreviewObservable.map { it.birthday }.distinctUntilChanged()

        // Produces day, full month name and four-digit year, with month names from the device's
        // default locale.
        val birthdaySelectionDateFormatter = SimpleDateFormat("dd MMMM yyyy")
        // Fixing the zone to UTC makes the shown day independent of the device's zone. A moment at
        // UTC midnight would otherwise show as the previous day in zones west of UTC.
        birthdaySelectionDateFormatter.timeZone = TimeZone.getTimeZone("UTC")

        // Each form field reads its text from the preview stream and writes edits back through the
        // edit service. The preview then re-emits, closing the loop.
        val firstNameCell = TextField(
            SimpleStandardTextFieldViewModel(
                textObservable = childPreviewObservable
                    .map { it.firstName.toOptional() }
                    .distinctUntilChanged(),
                placeholderObservable = Observable.just(
                    getString(R.string.child_show_first_name_placeholder).toOptional()
                ),
                viewStateObservable = enabledState,
                commit = { childEditService.setFirstName(it) }
            )
        )

        // Same wiring as the first name field, but bound to the last name.
        val lastNameCell = TextField(
            SimpleStandardTextFieldViewModel(
                textObservable = childPreviewObservable
                    .map { it.lastName.toOptional() }
                    .distinctUntilChanged(),
                placeholderObservable = Observable.just(
                    getString(R.string.child_show_last_name_placeholder).toOptional()
                ),
                viewStateObservable = enabledState,
                commit = { childEditService.setLastName(it) }
            )
        )

        // The picker gets both a formatted label and the raw date. valueChanged forwards the
        // picked date unformatted to the edit service.
        val dateOfBirthCell = DatePicker(
            SimpleStandardDatePickerViewModel(
                textObservable = birthdayObservable
                    .map {
                        // The formatted date is inserted into a localized title template, not
                        // shown bare.
                        getString(
                            R.string.child_show_birthday_title,
                            birthdaySelectionDateFormatter.format(it)
                        ).toOptional()
                    },
                placeholderObservable = Observable.just(
                    getString(R.string.child_show_birthday_placeholder).toOptional()
                ),
                viewStateObservable = enabledState,
                titleObservable = Observable.just(
                    getString(R.string.child_show_date_select_birthday_title).toOptional()
                ),
                dateObservable = birthdayObservable,
                context = this,
                valueChanged = { childEditService.setBirthday(it) }
            ).also { it.clearedBy(this) }
        )

        // The drop-down works with display names, so the committed string is mapped back to a
        // gender option via toGenderOption, and the option list comes from every enum value in
        // declaration order.
        val genderCell = DropDown(
            SimpleStandardDropDownViewModel(
                valueObservable = childPreviewObservable
                    .map { it.gender }
                    .distinctUntilChanged()
                    .map { it.displayName(this).toOptional() },
                placeholderObservable = Observable.just(
                    getString(R.string.child_show_gender_placeholder).toOptional()
                ),
                valuesObservable = Observable.just(
                    ChildShowGenderOptions.values().map { it.displayName(this) }
                ),
                viewStateObservable = enabledState,
                commit = { childEditService.setGender(it.toGenderOption(this)) }
            )
        )

        // Each field is followed by 8 of padding. The list is built once and is only inserted
        // while editing.
        val formFieldChildShowCells = listOf(
            firstNameCell,
            Padding(PaddingValue(8)),

            lastNameCell,
            Padding(PaddingValue(8)),

            dateOfBirthCell,
            Padding(PaddingValue(8)),

            genderCell,
            Padding(PaddingValue(8))
        )

        // Determine centres cells
        val centresSectionHeader = listOf(
            SectionHeader(
                SimpleTitleViewModel(
                    title = getString(R.string.child_show_centres_section_header)
                )
            )
        )

        // Shown in place of centre rows when an admin's centre list is empty. It is disabled so it
        // reads as a placeholder.
        val emptyCentresCell = Standard(
            SimpleStandardCellViewModel(
                title = getString(R.string.child_show_centres_empty).foregroundColor(
                    context = context,
                    colorResId = R.color.normal_text_color_light
                ),
                viewState = ViewState.Disabled
            )
        )

        // switchMap drops the centres subscription whenever admin status turns false, and it
        // resubscribes when it turns true.
        val centresCellsObservable = childShowService.isAdminObservable.switchMap { isAdmin ->
            // Centres are only listed for admins
            if (!isAdmin) {
                // Non-admins get an empty section, so no centre view models are created for them.
                return@switchMap Observable.just(emptyList<ChildShowCell>())
            }

            // applyDiffToList is given a builder that makes one preview cell per centre
            // descriptor.
            childShowService.centresObservable.applyDiffToList({ centreDescriptor ->
                val service = childShowService.centreService(centreDescriptor)
                // Each centre cell is passed true while not editing and false while editing.
                val viewStateObservable = childShowService.editService.isEditingObservable
                    .map { !it }
                    .observeOnMain()

                StandardSkeletonable(
                    CentrePreviewCellViewModel(
                        centreDescriptor,
                        service,
                        viewStateObservable,
                        this,
                        this
                    ).also { it.clearedBy(this) }
                )
            }).map<List<ChildShowCell>> { centreCells ->
                if (centreCells.isEmpty()) {
                    // For example, an admin with zero centres yields the single placeholder cell.
                    listOf(emptyCentresCell)
                } else {
                    centreCells
                }
            }
        }

        // Determine family admins cells
        val familyAdminsDescriptionCells = listOf(
            SectionHeader(
                SimpleTitleViewModel(title = getString(R.string.child_show_family_admins_section_header))
            )
        )
        // Emits nothing while there is no active user. It is shared and replayed so each user cell
        // can compare its user with the current one without a separate upstream subscription.
        val activeUserDescriptorObservable = userService.activeUserObservable.filterNull()
            .map { it.userDescriptor() }
            .distinctUntilChanged()
            .replayingShare()
            .observeOnMain()

        // The boolean true marks these rows as admin users. The story access rows below pass false
        // and are otherwise built the same way.
        val familyAdminsCellsObservable = childShowService.adminUsersObservable.applyDiffToList({ userDescriptor ->
            Standard(
                ChildShowUserCellViewModel(
                    userDescriptor,
                    childShowService,
                    true,
                    activeUserDescriptorObservable,
                    enabledState,
                    this,
                    this
                ).also { it.clearedBy(this) }
            )
        })

        val familyAdminsFooterCells = listOf(
            SectionDescription(
                SimpleTitleViewModel(title = getString(R.string.child_show_family_admins_section_footer))
            )
        )

        // Starts an invite flow in story-access mode for this child. It is enabled only while
        // controls are in the Normal state.
        val inviteFamilyCell = Button(
            SimpleStandardButtonViewModel(
                titleObservable = Observable.just(
                    getString(R.string.child_show_invite_family_button_title).toOptional()
                ),
                enabledObservable = enabledState.map { it == ViewState.Normal },
                tapped = {
                    requestRoute(
                        Routing.INVITE_2_INDEX,
                        Invite2IndexFragment.buildBundle(Invite2Mode.StoryAccess(childDescriptor))
                    )
                }
            )
        )

        // Admin-only extras under the admins list: 8 of padding, then a button that starts the
        // invite flow in admin mode.
        val inviteAdminCells = listOf(
            Padding(PaddingValue(8)),

            Button(
                SimpleStandardButtonViewModel(
                    titleObservable = Observable.just(
                        getString(R.string.child_show_add_admin_button_title).toOptional()
                    ),
                    enabledObservable = enabledState.map { it == ViewState.Normal },
                    tapped = {
                        requestRoute(
                            Routing.INVITE_2_INDEX,
                            Invite2IndexFragment.buildBundle(Invite2Mode.Admin(childDescriptor))
                        )
                    }
                )
            )
        )

        // Determine shared with cells
        val sharedWithDescriptionCells = listOf(
            SectionHeader(
                SimpleTitleViewModel(title = getString(R.string.child_show_story_access_section_header))
            )
        )
        val sharedWithSectionFooterCells = listOf(
            SectionDescription(
                SimpleTitleViewModel(title = getString(R.string.child_show_story_access_section_footer))
            )
        )
        // A single padding instance reused in every emission of the story access section.
        val sharedWithPaddingCell = Padding(PaddingValue(8))
        val populatedStoryAccessCellsObservable = childShowService.storyAccessUserObservable.applyDiffToList({ userDescriptor ->
            Standard(
                ChildShowUserCellViewModel(
                    userDescriptor,
                    childShowService,
                    false,
                    activeUserDescriptorObservable,
                    enabledState,
                    this,
                    this
                ).also { it.clearedBy(this) }
            )
        })

        // The user rows are rebuilt on each admin change. For an admin with two users the result
        // is user, user, padding, invite. With no users it is just invite. A non-admin sees only
        // the user rows.
        val storyAccessCellsObservable = populatedStoryAccessCellsObservable
            .switchMap { storyAccessUserCells ->
                childShowService.isAdminObservable.map { isAdmin ->
                    val cells = mutableListOf<ChildShowCell>()
                    cells.addAll(storyAccessUserCells)

                    if (isAdmin) {
                        if (storyAccessUserCells.isNotEmpty()) {
                            cells.add(sharedWithPaddingCell)
                        }

                        cells.add(inviteFamilyCell)
                    }

                    cells
                }
            }

        // Delete buttons
        val deleteCells = listOf(
            Button(
                ChildShowDeleteChildViewModel(
                    childShowService,
                    enabledState,
                    this,
                    this
                ).also { it.clearedBy(this) }
            ),

            SectionDescription(
                SimpleTitleViewModel(
                    titleObservable = childPreviewObservable.map { it.firstName }
                        .map { firstName ->
                            getString(R.string.child_show_delete_child_footer, firstName).toOptional()
                        }
                )
            )
        )

        // Shown to non-admins in place of the delete controls, with a fixed footer instead of the
        // name-based one.
        val removeCells = listOf(
            Button(
                ChildShowRemoveChildViewModel(
                    childShowService,
                    enabledState,
                    this,
                    this
                ).also { it.clearedBy(this) }
            ),

            SectionDescription(
                SimpleTitleViewModel(
                    title = getString(R.string.child_show_remove_yourself_section_footer)
                )
            )
        )

        // Trailing spacing, 32 rather than the 8 used between rows.
        val bottomPadding = Padding(PaddingValue(32))

        // State-aware top-level data source from all the sections above
        dataSource = Observable.combineLatest(
                centresCellsObservable,
                familyAdminsCellsObservable,
                storyAccessCellsObservable,
                childEditService.isEditingObservable,
                childShowService.isAdminObservable
            ) {
                // Emits only after all five sources have emitted at least once, then again on any
                // change.
                centreCells,
                familyAdminCells,
                storyAccessCells,
                isEditing,
                isAdmin ->

                val cells = mutableListOf<ChildShowCell>()
                // The profile cell always leads, whatever the flags.
                cells.add(profileCell)

                // The form fields appear only in edit mode, between the profile and the sections.
                if (isEditing) {
                    cells.addAll(formFieldChildShowCells)
                }

                // Centres are shown only to admins. Non-admins also receive an empty centre list
                // from centresCellsObservable.
                if (isAdmin) {
                    cells.addAll(centresSectionHeader)
                    cells.addAll(centreCells)
                }

                cells.addAll(familyAdminsDescriptionCells)
                cells.addAll(familyAdminCells)

                // The add-admin button sits between the admin rows and the section footer.
                if (isAdmin) {
                    cells.addAll(inviteAdminCells)
                }

                cells.addAll(familyAdminsFooterCells)

                cells.addAll(sharedWithDescriptionCells)
                cells.addAll(storyAccessCells)
                cells.addAll(sharedWithSectionFooterCells)

                // For example, an admin who is editing gets the delete cells, an admin who is not
                // editing gets neither, and a non-admin always gets the remove cells, whatever the
                // editing state.
                if (isEditing && isAdmin) {
                    cells.addAll(deleteCells)
                } else if (!isAdmin) {
                    cells.addAll(removeCells)
                }

                cells.add(bottomPadding)

                // Upcasts the mutable list to the List type that dataSource declares.
                cells as List<ChildShowCell>
            }
            .replayingShareForever(this)
            .observeOnMain()
            .toLiveData()

        // Compute menu items for nav bar
        menuItems = Observable.combineLatest(
                childEditService.isEditingObservable,
                childShowService.isAdminObservable,
                childEditService.workingObservable
            ) { isEditing, isAdmin, saving ->
                val menuItems = when {
                    // Non-admins get no actions except possibly the loader below.
                    !isAdmin -> {
                        mutableSetOf<ChildShowMenuItem>()
                    }
                    // Editing offers Discard and Save. Otherwise an admin only sees Edit.
                    isEditing -> {
                        mutableSetOf(ChildShowMenuItem.Discard, ChildShowMenuItem.Save)
                    }
                    else -> {
                        mutableSetOf(ChildShowMenuItem.Edit)
                    }
                }

                // The loader is added on top of the other items. For example, an admin saving
                // while editing gets Discard, Save and Loader.
                if (saving) {
                    menuItems.add(ChildShowMenuItem.Loader)
                }

                menuItems as Set<ChildShowMenuItem>
            }
            .replayingShare()
            .observeOnMain()
            .toLiveData()

        // For example, working false and changes true gives true, and any working state gives
        // false. distinctUntilChanged skips repeats.
        saveEnabled = Observable.combineLatest(childEditService.workingObservable, childEditService.hasChangesObservable) { saving, changes ->
                !saving && changes
            }
            .distinctUntilChanged()
            .observeOnMain()
            .toLiveData()

        // Blur whenever the working or editing state changes
        Observable.merge(childEditService.workingObservable.distinctUntilChanged(), childEditService.isEditingObservable.distinctUntilChanged())
            .observeOnMain()
            .subscribe {
                // Runs on each change of either flag, once the main-thread hop is done.
                this.requestBlur()
            }
            .autoDispose(this)

        // Prepare to react to reset changes requests sent through by relay
        val resetChangesRequestedRelay = PublishRelay.create<Unit>()

        // Each menu item maps to one edit-service call. Discard goes through a relay so that it
        // can check for changes first.
        tappedMenuItemRelay.subscribe { tappedRightBarItem ->
                when (tappedRightBarItem) {
                    ChildShowMenuItem.Edit ->
                        childEditService.beginEditing()
                    ChildShowMenuItem.Save ->
                        childEditService.commitChanges()
                    ChildShowMenuItem.Discard ->
                        resetChangesRequestedRelay.accept(Unit)
                    // The loader is only an indicator, so receiving it as a tap throws inside the
                    // subscriber.
                    ChildShowMenuItem.Loader ->
                        throw IllegalArgumentException("Cannot tap loader")
                }
            }
            .autoDispose(this)

        // take(1) reads the current change flag once per discard request. switchMap drops an older
        // pending read if a new request arrives.
        resetChangesRequestedRelay.switchMap { childEditService.hasChangesObservable.take(1) }
            .observeOnMain()
            .subscribe { hasChanges ->
                if (hasChanges) {
                    // With unsaved changes, the reset happens only if the user confirms. The
                    // cancel action does nothing.
                    requestAlert(
                        AlertBuilder(
                            getString(R.string.child_show_alert_discard_title),
                            getString(R.string.child_show_alert_discard_message),
                            style = AlertStyle.Alert,
                            negativeAction = AlertBuilder.Action(getString(R.string.alert_cancel_action), {
                            }),
                            positiveAction = AlertBuilder.Action(getString(R.string.child_show_navigation_discard_button_title), {
                                childEditService.resetChanges()
                            })
                        )
                    )
                } else {
                    // With nothing to lose, the reset runs straight away without asking.
                    childEditService.resetChanges()
                }
            }
            .autoDispose(this)

        // Confirm successful saves
        childEditService.didSaveObservable.observeOnMain().subscribe {
                val message = getString(R.string.add_child_edit_success)
                // The toast text comes from the add-child string resources.
                requestToast(message)
            }
            .autoDispose(this)

        // Communicate errors when encountered
        childEditService.errorObservable.filterNull().observeOnMain().subscribe { dataError ->
                requestAlert(
                    AlertBuilder.buildErrorAlert(
                        error = dataError,
                        activity = getString(R.string.child_show_save_activity),
                        context = context
                    )
                )
            }
            .autoDispose(this)
    }

    // - ChildShowViewModel method implementations

    override fun tappedMenuItem(menuItem: ChildShowMenuItem) {
        // Forwarding through the relay keeps the handling in the init subscription, which is
        // disposed along with this view model through autoDispose.
        tappedMenuItemRelay.accept(menuItem)
    }

    // - Factory

    @AssistedFactory
    interface Factory : ChildShowViewModel.Factory {

        /**
         * Dagger generates the implementation and supplies every other constructor argument.
         */
        override fun create(@Assisted childDescriptor: ChildDescriptor): ChildShowViewModelImpl
    }
}
