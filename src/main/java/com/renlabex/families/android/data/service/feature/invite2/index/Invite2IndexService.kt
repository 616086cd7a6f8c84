package com.renlabex.families.android.data.service.feature.invite2.index

import com.renlabex.families.android.data.service.FeatureScopedServiceType
import com.renlabex.families.android.data.service.user.ExtendedUserPreview
import com.renlabex.families.android.di.RetainedFactoryType
import com.renlabex.families.android.model.entity.UserDescriptor
import com.renlabex.families.android.ui.invite2.Invite2Mode
import com.renlabex.families.android.utility.diff.DiffedResult

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Service for one invite flow, bound to a single Invite2Mode for its lifetime.
 */
interface Invite2IndexService : FeatureScopedServiceType {
    /**
     * Creates or reuses a service for each mode, keyed by the Invite2Mode passed in.
     */
    interface Factory : RetainedFactoryType<Invite2Mode, Invite2IndexService> {
        /**
         * The mode passed here becomes the mode property of the returned service.
         */
        fun get(mode: Invite2Mode): Invite2IndexService
    }

    /**
     * Current invite mode.
     */
    val mode: Invite2Mode

    /**
     * Indicates when the service is attempting an async operation.
     */
    val workingObservable: Observable<Boolean>

    /**
     * List of connected users to choose from.
     */
    val connectedUsersObservable: Observable<DiffedResult<UserDescriptor>>

    /**
     * Observes an extended connected user.
     */
    fun userPreviewObservable(descriptor: UserDescriptor): Observable<ExtendedUserPreview>

    /**
     * Saves an invite with a quickly selected user.
     */
    fun saveQuickInviteSingle(user: UserDescriptor): Single<Unit>
}
