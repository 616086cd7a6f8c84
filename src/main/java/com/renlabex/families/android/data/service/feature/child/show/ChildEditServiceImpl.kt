/*
 * Keeps an editable draft of a child's profile in a BehaviorRelay of Optional<State>, where an
 * empty value means nothing is being edited. beginEditing starts copying each childObservable
 * emission into the draft, and the setters replace the draft with a copy that has one field
 * changed. commitChanges uploads the draft through the active session, fetches the current user,
 * hands it to userService, then signals didSave and clears the draft. Clearing the draft also
 * stops the tracking of the child. The delete and unlink singles follow the same
 * call-then-refresh-user path. onStart must run first, because it creates the subscriptions that
 * the begin and commit relays feed, and these are disposed with the service.
 */
package com.renlabex.families.android.data.service.feature.child.show

import android.net.Uri
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.renlabex.families.android.data.service.DataError
import com.renlabex.families.android.data.service.FeatureScopedService
import com.renlabex.families.android.data.service.autoDispose
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.model.entity.UserDescriptor
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.extension.toOptional
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.utility.extension.rx.catchDataErrorInto
import com.renlabex.families.android.utility.extension.rx.catchErrorAsDataError
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.mapNullable
import com.renlabex.families.android.utility.extension.rx.toV3Observable
import com.renlabex.families.android.utility.extension.rx.toV3ObservableOptional
import com.renlabex.families.android.utility.extension.rx.trackWorking
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.Date

internal class ChildEditServiceImpl(
    private val childObservable: Observable<ConcreteChildShowChildPreview>,
    private val sessionService: SessionService,
    private val backgroundScheduler: Scheduler,
    private val userService: UserService
) : FeatureScopedService(), ChildEditServiceInternal {

    /**
     * Shared by save, delete and remove through trackWorking.
     */
    private val workingRelay = BehaviorRelay.createDefault(false)
    override val workingObservable: Observable<Boolean> = workingRelay

    /**
     * Only the save path writes errors here.
     */
    private val errorRelay = PublishRelay.create<Optional<DataError>>()
    override val errorObservable: Observable<Optional<DataError>> = errorRelay

    // Private

    private val stateRelay = BehaviorRelay.createDefault<Optional<State>>(Optional.empty())

    /**
     * Trigger relays: beginEditing and commitChanges only push Unit into these, and the work
     * happens in the pipelines built in onStart.
     */
    private val loadInitialStateRelay = PublishRelay.create<Unit>()
    private val requestSaveRelay = PublishRelay.create<Unit>()
    private val didSaveRelay = PublishRelay.create<Unit>()

    override val didSaveObservable: Observable<Unit> = didSaveRelay

    /**
     * Emits true while a draft exists, and distinctUntilChanged keeps setter edits from
     * re-emitting it.
     */
    override val isEditingObservable = stateRelay.map { it.isPresent }
        .distinctUntilChanged()

    /**
     * When there is no draft, this reports false.
     */
    override val hasChangesObservable = stateRelay.map { it.unwrap()?.hasChanges == true }
        .distinctUntilChanged()

    /**
     * distinctUntilChanged compares the sets before they become lists, so edits to other fields
     * emit no new list.
     */
    override val adminFamilyIdsObservable = stateRelay
        .mapNullable { it?.adminFamilyIds }
        .distinctUntilChanged()
        .mapNullable { it?.toList() }

    override val familyIdsObservable = stateRelay
        .mapNullable { it?.familyIds }
        .distinctUntilChanged()
        .mapNullable { it?.toList() }

    override val stagedPreviewObservable = stateRelay.mapNullable { it?.childPreview }

    /**
     * Uses only the first child and the first session value. With no active session, filterNull
     * leaves the stream empty, and singleOrError then fails with NoSuchElementException.
     */
    override val deleteSingle = childObservable
        .map { it.childDescriptor }
        .take(1)
        .flatMap { childDescriptor ->
            sessionService.activeSessionObservable.take(1)
                .filterNull()
                .flatMap { session ->
                    session.api.children.delete(childDescriptor.id)
                        .toV3ObservableOptional()
                        .flatMap { session.api.users.me().toV3Observable() }
                        .subscribeOn(backgroundScheduler)
                }
                .doOnNext { userService.updateUser(it) }
                .map { }
                .catchErrorAsDataError()
                .trackWorking(workingRelay)
        }
        .singleOrError()

    /**
     * Same path as deleteSingle, but it unlinks the child instead of deleting it.
     */
    override val removeYourselfSingle = childObservable
        .map { it.childDescriptor }
        .take(1)
        .flatMap { childDescriptor ->
            sessionService.activeSessionObservable.take(1)
                .filterNull()
                .flatMap { session ->
                    session.api.children.unlink(childDescriptor.id)
                        .toV3ObservableOptional()
                        .flatMap { session.api.users.me().toV3Observable() }
                        .subscribeOn(backgroundScheduler)
                }
                .doOnNext { userService.updateUser(it) }
                .map { }
                .catchErrorAsDataError()
                .trackWorking(workingRelay)
        }
        .singleOrError()

    override fun onStart() {
        // switchMap means a repeated beginEditing drops the earlier tracking and starts again.
        // Each child emission overwrites the whole draft, discarding local edits.
        loadInitialStateRelay
            .switchMap {
                // Begin tracking the child and start modifying from the latest valid version.
                // Stop tracking once the state is cleared again.
                val stopTrackingChildObservable = stateRelay
                    .map { !it.isPresent }
                    .skip(1) // Ignore the current value replayed by the relay
                    .takeUntil { it == true }
                    .filter { it == true }

                // Tracking ends once the draft goes from present to empty. For example,
                // beginEditing fills the draft, then resetChanges empties it, the stop stream
                // emits true, and takeUntil completes.
                childObservable.takeUntil(stopTrackingChildObservable)
            }
            .map { State(it).toOptional() }
            .subscribe { stateRelay.accept(it) }
            .autoDispose(this)

        requestSaveRelay
            .switchMap {
                // Reads the draft as it is at commit time. If there is no draft, nothing is sent
                // and didSave never fires.
                stateRelay.take(1)
                    .filterNull()
                    .flatMap { state ->
                        sessionService.activeSessionObservable.take(1)
                            .filterNull()
                            .flatMap { session ->
                                session.api
                                    .children.update(state.seedChild.childDescriptor.id, state.multipartBody)
                                    .toV3Observable()
                                    .flatMap { session.api.users.me().toV3Observable() }
                                    .subscribeOn(backgroundScheduler)
                            }
                            .doOnNext { userService.updateUser(it) }
                    }
                    .map { }
                    .trackWorking(workingRelay)
                    .catchDataErrorInto { errorRelay.accept(it.toOptional()) }
            }
            .subscribe {
                // didSave goes out before the draft is cleared. Clearing it also ends the child
                // tracking started in onStart.
                didSaveRelay.accept(Unit)
                resetChanges()
            }
            .autoDispose(this)
    }

    /**
     * Emptying the draft ends child tracking but leaves the onStart subscriptions in place.
     */
    override fun onStop() {
        // Stop tracking other updates to the child
        stateRelay.accept(Optional.empty())
    }

    override fun refresh() {
        // Nothing to refresh; the child is tracked through `childObservable`.
    }

    /**
     * value is non-null because the relay was created with a default. The draft is copied with
     * only firstName changed, and the next four setters follow the same pattern.
     */
    override fun setFirstName(firstName: String) {
        stateRelay.accept(
            stateRelay.value!!.map { it?.copy(firstName = firstName) }
        )
    }

    override fun setLastName(lastName: String) {
        stateRelay.accept(
            stateRelay.value!!.map { it?.copy(lastName = lastName) }
        )
    }

    override fun setGender(gender: ChildShowGenderOptions) {
        stateRelay.accept(
            stateRelay.value!!.map { it?.copy(gender = gender) }
        )
    }

    override fun setBirthday(birthday: Date) {
        stateRelay.accept(
            stateRelay.value!!.map { it?.copy(birthday = birthday) }
        )
    }

    override fun setProfileImage(profileImage: Uri) {
        stateRelay.accept(
            stateRelay.value!!.map { it?.copy(profileImageUri = profileImage) }
        )
    }

    /**
     * Returns without change when there is no draft. The set is copied so the previous State keeps
     * its own set. If the id was absent, the new set is equal, so adminFamilyIdsObservable emits
     * nothing.
     */
    override fun demoteAdmin(user: UserDescriptor) {
        val oldState = stateRelay.value
        val state = oldState?.unwrap() ?: return

        val newAdminFamilyIds = LinkedHashSet(state.adminFamilyIds)
        newAdminFamilyIds.remove(user.id())

        stateRelay.accept(
            state.copy(adminFamilyIds = newAdminFamilyIds)
                .toOptional()
        )
    }

    /**
     * Removes the id from both the admin set and the family set in a single state update.
     */
    override fun removeStoryAccess(user: UserDescriptor) {
        val oldState = stateRelay.value
        val state = oldState?.unwrap() ?: return

        val newAdminFamilyIds = LinkedHashSet(state.adminFamilyIds)
        newAdminFamilyIds.remove(user.id())

        val newFamilyIds = LinkedHashSet(state.familyIds)
        newFamilyIds.remove(user.id())

        stateRelay.accept(
            state.copy(
                adminFamilyIds = newAdminFamilyIds,
                familyIds = newFamilyIds
            )
                .toOptional()
        )
    }

    /**
     * This only has an effect after onStart has subscribed to the relay.
     */
    override fun beginEditing() {
        loadInitialStateRelay.accept(Unit)
    }

    /**
     * A repeated commit while one is running is cut off by switchMap in the save pipeline.
     */
    override fun commitChanges() {
        requestSaveRelay.accept(Unit)
    }

    /**
     * Discards the draft; a new beginEditing reloads it from the latest child.
     */
    override fun resetChanges() {
        stateRelay.accept(Optional.empty())
    }
}
