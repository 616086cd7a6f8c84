package com.renlabex.families.android.data.service.feature.myfamily

import com.renlabex.families.android.data.service.FeatureScopedServiceType
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.utility.diff.DiffedResult
import io.reactivex.rxjava3.core.Observable

/**
 * Children of the active user, split by their admin flag into two lists.
 */
interface MyFamilyService : FeatureScopedServiceType {

    /**
     * Looks up the child by descriptor in the current children.
     */
    fun childPreviewObservable(descriptor: ChildDescriptor): Observable<MyFamilyAdminChildPreview>

    /**
     * Returns a list of [ChildDescriptor]s for all the children which the user is an admin for.
     */
    val adminChildrenObservable: Observable<DiffedResult<ChildDescriptor>>

    /**
     * Returns a list of [ChildDescriptor]s for all the children which the user
     * is not an admin for but has some kind of access to.
     */
    val otherAccessChildrenObservable: Observable<DiffedResult<ChildDescriptor>>
}
