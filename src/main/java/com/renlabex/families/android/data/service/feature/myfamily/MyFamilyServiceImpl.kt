/*
 * Keeps the active user's children as admin previews in one relay and derives a per-child stream
 * and two list streams from it. onStart replaces the relay value whenever a non-null active user
 * is emitted, and onStop resets the relay to empty. Every public stream reads the relay, so each
 * one emits again when the relay value changes.
 */
package com.renlabex.families.android.data.service.feature.myfamily

import com.jakewharton.rx3.replayingShare
import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.data.service.FeatureScopedService
import com.renlabex.families.android.data.service.autoDispose
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.data.service.user.UserService
import com.renlabex.families.android.utility.diff.DiffedResult
import com.renlabex.families.android.utility.extension.rx.compactMap
import com.renlabex.families.android.utility.extension.rx.filterNull
import com.renlabex.families.android.utility.extension.rx.scanDiff
import com.renlabex.families.android.viewmodel.ServiceValues
import io.reactivex.rxjava3.core.Observable

class MyFamilyServiceImpl(
    private val userService: UserService
) : FeatureScopedService(), MyFamilyService {

    /**
     * Starts empty, so subscribers get a value before onStart runs. Its map is keyed by each
     * preview's child descriptor.
     */
    private val childrenRelay =
        BehaviorRelay.createDefault<ServiceValues<ChildDescriptor, ConcreteMyFamilyAdminChildPreview>>(ServiceValues.empty())

    override fun onStart() {
        userService.activeUserObservable
            .filterNull()
            .map { child ->
                child.children.map { ConcreteMyFamilyAdminChildPreview(it) }
            }
            .map { children ->
                ServiceValues(children, { it.childDescriptor })
            }
            .subscribe { childrenRelay.accept(it) }
            .autoDispose(this)
    }

    override fun onStop() {
        // Resets the relay so children of the previous user are not served after a stop.
        childrenRelay.accept(ServiceValues.empty())
    }

    override fun childPreviewObservable(descriptor: ChildDescriptor): Observable<MyFamilyAdminChildPreview> {
        // Looks the descriptor up in each relay value.
        return childrenRelay.compactMap { it.map[descriptor] }
    }

    override val adminChildrenObservable: Observable<DiffedResult<ChildDescriptor>> =
        childrenRelay
            .map { it.map.filterValues { preview -> preview.isAdmin }.keys.toList() }
            .replayingShare()
            .scanDiff()

    override val otherAccessChildrenObservable: Observable<DiffedResult<ChildDescriptor>> =
        childrenRelay
            .map { it.map.filterValues { preview -> !preview.isAdmin }.keys.toList() }
            .replayingShare()
            .scanDiff()
}
