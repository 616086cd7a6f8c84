package com.renlabex.families.android.ui.child.show

import com.jakewharton.rx3.replayingShare
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.data.service.feature.child.show.ChildShowService
import com.renlabex.families.android.model.entity.UserDescriptor
import com.renlabex.families.android.ui.ContextProvidingViewModel
import com.renlabex.families.android.ui.RoutingViewModel
import com.renlabex.families.android.ui.cell.StandardAccessoryViewModel
import com.renlabex.families.android.ui.cell.StandardRemoveAccessoryViewModel
import com.renlabex.families.android.ui.cell.ViewState
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.rx.observeOnMain

import io.reactivex.rxjava3.core.Observable

/**
 * Builds the reactive inputs for a user cell, then hands them to the ChildShowUserCellViewModel
 * constructor.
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

    // replayingShare lets every subscriber share one preview stream and gives late subscribers the
    // last user at once.
    val presentableUserObservable = childShowService
        .userPreviewObservable(userDescriptor)
        .observeOnMain()
        .replayingShare()

    // Carries remove taps from the accessory out to the cell view model.
    val userDeletePublisher = PublishRelay.create<Unit>()

    // Only admins in edit mode may remove other users, never themselves
    val shouldShowDeleteUser: Observable<Boolean> = Observable.combineLatest(
        currentUserObservable,
        childShowService.isAdminObservable().distinctUntilChanged(),
        childShowService.editService.isEditingObservable(),
        { currentUser, isAdmin, isEditing -> isAdmin && isEditing && currentUser != userDescriptor }
    ).distinctUntilChanged()

    // replayingShare keeps one accessory instance per emitted flag, so subscribers don't each
    // build their own.
    val standardAccessoryViewModel = shouldShowDeleteUser
        .observeOnMain()
        .map<Optional<StandardAccessoryViewModel>> {
            if (it) {
                // The remove button shows only in the Normal view state and hides in all others.
                val showRemoveUser = viewStateObservable.map { state ->
                    state == ViewState.Normal
                }

                StandardRemoveAccessoryViewModel(showRemoveUser) { userDeletePublisher.accept(Unit) }.toOptional()
            } else {
                // An empty Optional means the cell shows no accessory.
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
