/*
 * Exposes reactive views of one child of the active user: a preview with staged edits applied, the
 * child's centres, the admin and story-access members of the family, and whether the active user
 * is an admin. Two behavior relays hold the current child and family. onStart fills them from the
 * user service, and onStop resets them to empty and stops the edit service. All public observables
 * are wired once in init from these relays and the edit service's staged streams, so they survive
 * start and stop cycles and simply re-emit when the relays change.
 */
package com.renlabex.families.android.data.service.feature.child.show

import com.jakewharton.rx3.replayingShare
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.data.service.FeatureScopedService
import com.renlabex.families.android.data.service.autoDispose
import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.data.service.feature.centre.CentreShowService
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.data.service.user.ExtendedUserPreview
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.model.entity.UserDescriptor
import com.renlabex.families.android.utility.Optional
import com.renlabex.families.android.utility.diff.DiffedResult
import com.renlabex.families.android.utility.extension.rx.compactMap
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.scanDiff
import com.renlabex.families.android.utility.extension.unwrap
import com.renlabex.families.android.viewmodel.ServiceValues
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3

class ChildShowServiceImpl(
        override val childDescriptor: ChildDescriptor,
        private val userService: UserService,
        sessionService: SessionService,
        private val backgroundScheduler: Scheduler,
        private val centreShowServiceFactory: CentreShowService.Factory

) : FeatureScopedService(), ChildShowService {

    /**
     * Starts with a null child, so streams built with compactMap stay silent until onStart finds
     * the matching child.
     */
    private val childRelay = BehaviorRelay.createDefault(ChildShowChild(null))
    /**
     * Holds the active user plus their family, keyed by descriptor; it starts empty and is emptied
     * again on stop.
     */
    private val familyRelay = BehaviorRelay.createDefault<ServiceValues<UserDescriptor, ExtendedUserPreview>>(ServiceValues.empty())

    override val editService: ChildEditService

    override val childPreviewObservable: Observable<ChildShowChildPreview>

    override val centresObservable: Observable<DiffedResult<CentreDescriptor>>

    override val adminUsersObservable: Observable<DiffedResult<UserDescriptor>>

    override val isAdminObservable: Observable<Boolean>

    override val storyAccessUserObservable: Observable<DiffedResult<UserDescriptor>>

    init {
        // Null children are skipped. The replay share lets the edit service and every derived
        // stream see the latest stored preview without subscribing to the relay again.
        val previewObservable = childRelay
                .compactMap { it.child }
                .map { ConcreteChildShowChildPreview(it) }
                .replayingShare()

        // The edit service receives the same preview stream, so its staged values sit on top of
        // the current stored child.
        val internalEditService: ChildEditServiceInternal =
                ChildEditServiceImpl(previewObservable, sessionService, backgroundScheduler, userService)
        editService = internalEditService

        // Staged edits take precedence over the stored child values
        childPreviewObservable = Observable.combineLatest(
                previewObservable,
                internalEditService.stagedPreviewObservable,
                BiFunction { preview: ConcreteChildShowChildPreview, staged: Optional<ChildShowChildPreview> -> staged.unwrap() ?: preview }
        )

        // The id lists are compared before building descriptors, so an unchanged list emits
        // nothing. A null child maps to an empty list, so after onStop the diff removes every
        // centre.
        centresObservable = childRelay
                .map { it.child?.centreIds() ?: emptyList() }
                .distinctUntilChanged()
                .map { centreIds -> centreIds.map { CentreDescriptor(it) } }
                .replayingShare()
                .scanDiff()

        // A staged list, when present, replaces the stored list rather than merging with it. For
        // example, stored [a, b] with staged [a] yields [a].
        val adminFamilyIds = Observable.combineLatest(
                previewObservable
                        .map { it.adminFamilyIds }
                        .distinctUntilChanged(),
                internalEditService.adminFamilyIdsObservable,
                BiFunction { preview: List<String>, staged: Optional<List<String>> -> staged.unwrap() ?: preview }
        )
                .distinctUntilChanged()

        // Only family entries whose id is in the admin list are kept. Admin ids with no matching
        // family entry are silently dropped.
        adminUsersObservable = Observable.combineLatest(
                familyRelay,
                adminFamilyIds,
                BiFunction { family: ServiceValues<UserDescriptor, ExtendedUserPreview>, adminFamilyIds: List<String> ->
                    family.descriptors().filter { adminFamilyIds.contains(it.id()) }
                }
        )
                .replayingShare()
                .scanDiff()

        // switchMap pairs each new preview with the latest active user. The result is false when
        // there is no active user.
        isAdminObservable = previewObservable
                .switchMap { child -> userService.activeUserObservable.map { it to child } }
                .map { (activeUser, child) -> activeUser.unwrap()?.let { child.adminFamilyIds.contains(it.userDescriptor().id()) } ?: false }
                .distinctUntilChanged()
                .replayingShare()

        // Same precedence as the admin ids: a staged family list replaces the stored one.
        val familyIds = Observable.combineLatest(
                previewObservable
                        .map { it.familyIds }
                        .distinctUntilChanged(),
                internalEditService.familyIdsObservable,
                BiFunction { preview: List<String>, staged: Optional<List<String>> -> staged.unwrap() ?: preview }
        )
                .distinctUntilChanged()

        // Family members with story access who are not admins
        storyAccessUserObservable = Observable.combineLatest(
                familyRelay,
                familyIds,
                adminFamilyIds,
                Function3 { family: ServiceValues<UserDescriptor, ExtendedUserPreview>, familyIds: List<String>, adminFamilyIds: List<String> ->
                    family.descriptors()
                            .filter {
                                // For example, with family ids [a, b, c] and admin ids [a], only
                                // the entries b and c are kept.
                                familyIds.contains(it.id()) && !adminFamilyIds.contains(it.id())
                            }
                }
        )
                .replayingShare()
                .scanDiff()
    }

    override fun onStart() {
        editService.start()

        // The child is found by id among the active user's children. If it is absent, nothing is
        // emitted and the relay keeps its previous value.
        userService
                .activeUserObservable
                .map { activeUser ->
                    activeUser.unwrap()?.children ?: emptyList()
                }
                .compactMap { returnedChildren ->
                    returnedChildren
                            .find { it.id() == childDescriptor.id }
                }
                .subscribe {
                    childRelay.accept(ChildShowChild(it))
                }
                .autoDispose(this)

        // Emissions without an active user are dropped, so the relay keeps the last family. The
        // active user comes first in the list.
        userService.activeUserObservable
                .filterNull()
                .map { listOf(it) + it.family }
                .map { family -> ServiceValues(family) { it.userDescriptor() } }
                .subscribe {
                    familyRelay.accept(it)
                }
                .autoDispose(this)
    }

    override fun onStop() {
        // The replayed preview inside previewObservable is not cleared by this reset. Only centres
        // and family-based lists drop to empty.
        childRelay.accept(ChildShowChild(null))
        familyRelay.accept(ServiceValues.empty())
        editService.stop()
    }

    override fun userPreviewObservable(descriptor: UserDescriptor): Observable<ExtendedUserPreview> {
        // Emits nothing until the descriptor appears in the family map, then emits again on every
        // family update.
        return familyRelay.compactMap { it.map[descriptor] }
    }

    override fun centreService(descriptor: CentreDescriptor): CentreShowService {
        return centreShowServiceFactory.get(descriptor)
    }

}
