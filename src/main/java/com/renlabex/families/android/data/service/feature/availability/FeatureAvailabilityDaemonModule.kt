/*
 * Builds a single shared FeatureAvailabilityDaemonImpl with the default locale reader. It also
 * adds that same instance to the multibound Daemon set, so code that injects the set receives it.
 */
package com.renlabex.families.android.data.service.feature.availability

import android.content.Context
import com.renlabex.families.android.data.service.Daemon
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class FeatureAvailabilityDaemonModule {
  @Provides
  @IntoSet
  fun provideFeatureAvailabilityDaemonAsDaemon(
      featureAvailabilityDaemon: FeatureAvailabilityDaemon
  ): Daemon = featureAvailabilityDaemon

  @Singleton
  @Provides
  fun provideFeatureAvailabilityDaemon(
      @ApplicationContext context: Context
  ): FeatureAvailabilityDaemon = FeatureAvailabilityDaemonImpl(context)
}
