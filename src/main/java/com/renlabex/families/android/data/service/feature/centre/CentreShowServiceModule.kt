/*
 * Dagger module that supplies one singleton CentreShowService.Factory, whose get passes each
 * CentreDescriptor and a builder for CentreShowServiceImpl to WeakFactory.createOrResolve.
 */
package com.renlabex.families.android.data.service.feature.centre

import com.renlabex.families.android.data.session.SessionService
import com.renlabex.families.android.di.WeakFactory
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Singleton

@Module
class CentreShowServiceModule {
  @Singleton
  @Provides
  fun provideCentreShowServiceFactory(
      sessionService: SessionService,
      backgroundScheduler: Scheduler
  ): CentreShowService.Factory {
    return object : CentreShowService.Factory, WeakFactory<CentreDescriptor, CentreShowService>() {
      override fun get(centreDescriptor: CentreDescriptor): CentreShowService {
        return createOrResolve(centreDescriptor) {
          // Runs only if createOrResolve invokes the builder; it uses the session service and
          // scheduler captured by the factory.
          CentreShowServiceImpl(centreDescriptor, sessionService, backgroundScheduler)
        }
      }
    }
  }
}
