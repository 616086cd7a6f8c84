/*
 * Builds the row for one user on a child's detail screen, showing their name, email and profile
 * image from a shared preview stream. A top-level factory wires the streams: it decides when a
 * remove accessory appears and forwards its taps through a relay into the view model. The view
 * model turns each tap into either a confirmation alert for admins or an immediate story-access
 * removal for other users. Its only own subscription handles those taps and is disposed in
 * onCleared.
 */
package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.child.show.ChildShowService
import com.renlabex.families.android.data.service.user.ExtendedUserPreview
import com.renlabex.families.android.model.entity.UserDescriptor
import com.renlabex.families.android.ui.ChildRoutingViewModel
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.StatefulChildViewModel
import com.renlabex.families.android.ui.cell.AlertBuilder
import com.renlabex.families.android.ui.cell.AlertStyle
import com.renlabex.families.android.ui.cell.ImageSource
import com.renlabex.families.android.ui.cell.ImageUrl
import com.renlabex.families.android.ui.cell.RoutingStandardCellViewModel
import com.renlabex.families.android.ui.cell.StandardAccessoryViewModel
import com.renlabex.families.android.ui.cell.StandardCellViewModel
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.observeOnMain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import com.jakewharton.rx3.replayingShare
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.ui.cell.StandardRemoveAccessoryViewModel

/**
 * The row id appends the admin flag to the user id, so one user listed as admin and as a regular
 * member gives two different ids. The image stream passes on a new value only when the URL
 * changes, and a missing profile image becomes an empty Optional.
 */
class ChildShowUserCellViewModel(userDescriptor: UserDescriptor,
                                 userPreviewObservable: Observable<ExtendedUserPreview>,
                                 childShowService: ChildShowService,
                                 isAdmin: Boolean,
                                 viewStateObservable: Observable<ViewState>,
                                 endAccessoryViewModelObservable: Observable<Optional<StandardAccessoryViewModel>>,
                                 contextProvidingViewModel: ContextProvidingViewModel,
                                 routingProvider: RoutingViewModel,
                                 deleteUserTappedObservable: Observable<Unit>) :
        RoutingStandardCellViewModel(userDescriptor.id() + isAdmin,
                userPreviewObservable.map { it.displayName.toOptional() },
                userPreviewObservable.map { it.email.toOptional() },
                userPreviewObservable.map { user ->
                    user.profileMedium?.imageUrl?.let<String, ImageSource> { imageUrl -> ImageUrl(imageUrl) }.toOptional()
                }
                        .distinctUntilChanged(),
                routingProvider = routingProvider),
        StandardCellViewModel,
        StatefulChildViewModel,
        ChildRoutingViewModel {

    override val viewStateObservable = viewStateObservable

    override val endAccessoryViewModelObservable = endAccessoryViewModelObservable

    // The row emits false once and never changes it.
    override val enabledObservable: Observable<Boolean> = Observable.just(false)

    override var onClearedObserver: (() -> Unit)? = null

    // Admins must confirm their demotion; other users lose story access immediately.
    private val disposable: Disposable =
            deleteUserTappedObservable.switchMap {
                // This waits until both the user's display name and the child's first name have
                // emitted, then takes that single pair. For example, it might take ("Sam", "Mia")
                // and fill both into the alert strings. Because of switchMap, a second tap before
                // the names arrive drops the first lookup, so one burst of taps raises at most one
                // alert.
                Observable.combineLatest(userPreviewObservable.map { it.displayName },
                        childShowService.childPreviewObservable.map { it.firstName },
                        BiFunction<String, String, Pair<String, String>> { u1, u2 -> Pair(u1, u2) }).take(1)
            }.observeOnMain().subscribe { (user, child) ->
                if (isAdmin) {
                    // demoteAdmin runs only if the positive action is chosen. Cancel does nothing,
                    // and the user stays an admin.
                    requestAlert(AlertBuilder(
                            title = contextProvidingViewModel.getString(
                                    R.string.child_show_remove_admin_alert_title, user, child),
                            message = contextProvidingViewModel.getString(
                                    R.string.child_show_remove_admin_alert_message, user, child),
                            style = AlertStyle.Alert,
                            positiveAction = AlertBuilder.Action(
                                    contextProvidingViewModel.getString(R.string.child_show_remove_admin_alert_action_positive),
                                    { childShowService.editService.demoteAdmin(userDescriptor) }),
                            negativeAction = AlertBuilder.Action(contextProvidingViewModel.getString(R.string.alert_cancel_action), { })
                    ))
                } else {
                    childShowService.editService.removeStoryAccess(userDescriptor)
                }
            }

    // The tap subscription has to be disposed here, or it would outlive the row and keep sending
    // removal requests. Only StatefulChildViewModel's onCleared is called; the super<> qualifier
    // picks which inherited implementation runs.
    override fun onCleared() {
        disposable.dispose()
        super<StatefulChildViewModel>.onCleared()
    }
}

/**
 * The factory has the same name as the class and builds the derived streams that the primary
 * constructor expects.
 */
fun ChildShowUserCellViewModel(
    userDescriptor: UserDescriptor,
    childShowService: ChildShowService,
    isAdmin: Boolean,
    currentUserObservable: Observable<UserDescriptor>,
    viewStateObservable: Observable<ViewState>,
    contextProvidingViewModel: ContextProvidingViewModel,
    routingProvider: RoutingViewModel
): ChildShowUserCellViewModel {

    // The preview is shared, and its last value is replayed. This means the name, email, image and
    // tap lookups reuse one upstream subscription instead of each subscribing on its own.
    val presentableUserObservable = childShowService
        .userPreviewObservable(userDescriptor)
        .observeOnMain()
        .replayingShare()

    // The relay connects the accessory's tap callback to the view model's delete stream.
    val userDeletePublisher = PublishRelay.create<Unit>()

    // Only admins in edit mode may remove other users, never themselves
    val shouldShowDeleteUser: Observable<Boolean> = Observable.combineLatest(
        currentUserObservable,
        childShowService.isAdminObservable.distinctUntilChanged(),
        childShowService.editService.isEditingObservable,
        { currentUser, isAdmin, isEditing -> isAdmin && isEditing && currentUser != userDescriptor }
    ).distinctUntilChanged()

    val standardAccessoryViewModel = shouldShowDeleteUser
        .observeOnMain()
        .map<Optional<StandardAccessoryViewModel>> {
            if (it) {
                // Even while the accessory exists, the remove button shows only while the view
                // state is Normal.
                val showRemoveUser = viewStateObservable.map { state ->
                    state == ViewState.Normal
                }

                // Each change to true builds a new accessory. Every tap pushes a Unit into the
                // relay.
                StandardRemoveAccessoryViewModel(showRemoveUser) { userDeletePublisher.accept(Unit) }.toOptional()
            } else {
                // An empty Optional removes the end accessory from the row.
                Optional.empty<StandardAccessoryViewModel>()
            }
        }.replayingShare()

    return ChildShowUserCellViewModel(
        userDescriptor,
        presentableUserObservable,
        childShowService,
        isAdmin,
        viewStateObservable,
        standardAccessoryViewModel,
        contextProvidingViewModel,
        routingProvider,
        userDeletePublisher
    )
}
