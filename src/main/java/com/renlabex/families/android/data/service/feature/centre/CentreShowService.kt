/*
 * Feature-scoped service for showing one centre. Its Factory returns a service for a given
 * CentreDescriptor. That service streams the centre's detail and a preview view of the same data.
 */
package com.renlabex.families.android.data.service.feature.centre

import com.renlabex.families.android.data.service.FeatureScopedServiceType
import com.renlabex.families.android.data.service.WorkService
import com.renlabex.families.android.di.RetainedFactoryType
import io.reactivex.rxjava3.core.Observable

interface CentreShowService : FeatureScopedServiceType, WorkService, CentreDescriptorConvertible {
  interface Factory : RetainedFactoryType<CentreDescriptor, CentreShowService> {
    fun get(centreDescriptor: CentreDescriptor): CentreShowService
  }

  val centreDetailObservable: Observable<CentreDetail>

  val centrePreviewObservable: Observable<CentrePreview>
}
