/*
 * Builds the list of connected users who can be invited to one child and saves a quick invite for
 * that child, with the invite mode choosing which users qualify and which ID lists change. onStart
 * subscribes to the active user and pushes the filtered previews into usersRelay, and
 * connectedUsersObservable and userPreviewObservable both read from that relay. onStop resets the
 * relay to empty, so lists and previews are only populated between the two calls.
 * saveQuickInviteSingle reads the active user once, posts the child's updated family and admin ID
 * lists, then stores the refreshed user returned by the API.
 */
package com.renlabex.families.android.data.service.feature.invite2.index

import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.data.service.FeatureScopedService
import com.renlabex.families.android.data.service.GeneralError
import com.renlabex.families.android.data.service.autoDispose
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.model.entity.UserDescriptor
import com.renlabex.families.android.ui.invite2.Invite2Mode
import com.renlabex.families.android.utility.extension.rx.catchErrorAsDataError
import com.renlabex.families.android.utility.extension.rx.compactMap
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.scanDiff
import com.renlabex.families.android.utility.extension.rx.toV3Observable
import com.renlabex.families.android.utility.extension.rx.trackWorking
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.viewmodel.ServiceValues

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import com.renlabex.families.android.data.service.user.ExtendedUserPreview

import okhttp3.MultipartBody

class Invite2IndexServiceImpl(
    override val mode: Invite2Mode,
    private val sessionService: SessionService,
    private val userService: UserService,
    val backgroundScheduler: Scheduler,
) : FeatureScopedService(), Invite2IndexService {
    /**
     * Holds the latest filtered previews keyed by descriptor; starting empty lets subscribers get
     * a value before onStart has produced one.
     */
    private val usersRelay = BehaviorRelay
        .createDefault<ServiceValues<UserDescriptor, ExtendedUserPreview>>(
            ServiceValues.empty()
        )

    private val workingRelay = BehaviorRelay.createDefault(
        false
    )

    override val workingObservable: Observable<Boolean>
        get() = workingRelay

    /**
     * Strips the relay value down to its descriptors and passes them through scanDiff to produce a
     * DiffedResult for the list.
     */
    override val connectedUsersObservable = usersRelay
        .map { it.descriptors() }
        .scanDiff()

    override fun onStart() {
        // If the child for mode.childDescriptor is not among the active user's children, an empty
        // list is emitted instead of an error.
        userService.activeUserObservable
            .filterNull()
            .map { user ->
                val children = user.children

                // Try to resolve the child that we're trying to invite to.
                val child = children?.firstOrNull { child ->
                    child.id() == mode.childDescriptor.id
                } ?: return@map emptyList()

                // Example: child familyIds [a, b] and adminFamilyIds [b], with family previews a,
                // b and c; Admin mode keeps only a, while StoryAccess keeps only c.
                when (mode) {
                    is Invite2Mode.Admin -> {
                        // For admins, we want to select users that have access, but aren't admins yet.
                        user.family.filter { userPreview ->
                            val isInFamily = child.familyIds().orEmpty().contains(
                                userPreview.userDescriptor().id()
                            )

                            val isAlreadyAdmin = child.adminFamilyIds().orEmpty().contains(
                                userPreview.userDescriptor().id()
                            )

                            isInFamily && !isAlreadyAdmin
                        }
                    }
                    is Invite2Mode.StoryAccess -> {
                        // For basic invites, we want to select users that AREN'T yet granted access.
                        user.family.filter { userPreview ->
                            val isNotInFamily = !child.familyIds().orEmpty().contains(
                                userPreview.userDescriptor().id()
                            )

                            val isNotAdmin = !child.adminFamilyIds().orEmpty().contains(
                                userPreview.userDescriptor().id()
                            )

                            isNotInFamily && isNotAdmin
                        }
                    }
                }
            }
            .map { users -> ServiceValues(users) { it.userDescriptor() } }
            .subscribe { users -> usersRelay.accept(users) }
            .autoDispose(this)
    }

    /**
     * The subscription from onStart is not cancelled here, only the relay is cleared.
     */
    override fun onStop() {
        usersRelay.accept(ServiceValues.empty())
    }

    override fun userPreviewObservable(descriptor: UserDescriptor): Observable<ExtendedUserPreview> {
        // Looks up the descriptor in the map of each relay value, so callers see updates whenever
        // onStart pushes a new list.
        return usersRelay.compactMap {
            it.map[descriptor]
        }
    }

    override fun saveQuickInviteSingle(user: UserDescriptor): Single<Unit> {
        // take(1) uses only the current active user, so the request is built from the child's ID
        // lists as they are at call time.
        return userService.activeUserObservable
            .take(1)
            .map { activeUser ->
                val activeUserPreview = activeUser.unwrap() ?: throw GeneralError()
                val children = activeUserPreview.children

                // Try to resolve the child that we're inviting to.
                val child = children?.firstOrNull { child ->
                    child.id() == mode.childDescriptor.id
                } ?: throw GeneralError()

                // Mutable copies let insertUser append IDs without touching the child object; a
                // null list is treated as empty.
                val familyIds = ArrayList(child.familyIds().orEmpty())
                val adminFamilyIds = ArrayList(child.adminFamilyIds().orEmpty())

                // Skips IDs already present, so repeated inserts never duplicate an ID. Example:
                // familyIds [a], active user u, invitee x in Admin mode gives familyIds [a, u, x]
                // and adminFamilyIds [u, x]; StoryAccess leaves adminFamilyIds unchanged.
                fun insertUser(descriptor: UserDescriptor) {
                    if (!familyIds.contains(descriptor.id())) {
                        familyIds.add(descriptor.id())
                    }

                    if (mode is Invite2Mode.Admin && !adminFamilyIds.contains(descriptor.id())) {
                        adminFamilyIds.add(descriptor.id())
                    }
                }

                // Grant access to the current user as well as the new user.
                insertUser(activeUserPreview.userDescriptor())
                insertUser(user)

                // Each ID becomes its own form part under the same array-style key, so the
                // complete lists are sent, not just the added IDs.
                val builder = MultipartBody.Builder()
                for (id in familyIds) {
                    builder.addFormDataPart("child[family_ids][]", id)
                }
                for (id in adminFamilyIds) {
                    builder.addFormDataPart("child[admin_family_ids][]", id)
                }
                builder.build()
            }
            .flatMap { body ->
                sessionService.activeSessionObservable
                    .take(1)
                    .filterNull()
                    .flatMap { session ->
                        session.api.children.update(mode.childDescriptor.id, body)
                            .toV3Observable()
                            .flatMap {
                                // After the update succeeds, the current user is fetched again,
                                // and that response is what userService.updateUser receives.
                                session.api.users.me()
                                    .toV3Observable()
                            }
                            .subscribeOn(backgroundScheduler)
                    }
                    .doOnNext { response ->
                        userService.updateUser(
                            response
                        )
                    }
            }
            .map { }
            .trackWorking(workingRelay)
            .catchErrorAsDataError()
            .singleOrError()
    }
}
