/*
 * Read side of a child's screen, obtained per ChildDescriptor through its Factory. It offers
 * observables for an admin flag and the child preview, and diffed lists of story-access users,
 * admin users and centres. Lookups turn one list entry into a user preview stream or a
 * CentreShowService, and editing goes through editService.
 */
package com.renlabex.families.android.data.service.feature.child.show

import com.renlabex.families.android.data.service.FeatureScopedServiceType
import com.renlabex.families.android.data.service.feature.centre.CentreDescriptor
import com.renlabex.families.android.data.service.feature.centre.CentreShowService
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.data.service.user.ChildDescriptorConvertible
import com.renlabex.families.android.data.service.user.ExtendedUserPreview
import com.renlabex.families.android.di.RetainedFactoryType
import com.renlabex.families.android.model.entity.UserDescriptor
import com.renlabex.families.android.utility.diff.DiffedResult
import io.reactivex.rxjava3.core.Observable

interface ChildShowService : FeatureScopedServiceType, ChildDescriptorConvertible {
  interface Factory : RetainedFactoryType<ChildDescriptor, ChildShowService> {
    fun get(childDescriptor: ChildDescriptor): ChildShowService
  }

  val isAdminObservable: Observable<Boolean>
  val childPreviewObservable: Observable<ChildShowChildPreview>

  /**
   * These diffed streams carry descriptors only; details for an entry come from
   * userPreviewObservable or centreService.
   */
  val storyAccessUserObservable: Observable<DiffedResult<UserDescriptor>>
  val adminUsersObservable: Observable<DiffedResult<UserDescriptor>>
  val centresObservable: Observable<DiffedResult<CentreDescriptor>>

  fun userPreviewObservable(descriptor: UserDescriptor): Observable<ExtendedUserPreview>

  fun centreService(descriptor: CentreDescriptor): CentreShowService

  val editService: ChildEditService
}
