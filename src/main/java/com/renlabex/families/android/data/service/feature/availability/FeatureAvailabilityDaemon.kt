/*
 * Contract for a daemon that streams, for each feature, whether it is currently available.
 */
package com.renlabex.families.android.data.service.feature.availability

import com.renlabex.families.android.data.service.Daemon
import io.reactivex.rxjava3.core.Observable

interface FeatureAvailabilityDaemon : Daemon {
    fun isFeatureAvailableObservable(feature: DeviceStateDependentFeature): Observable<Boolean>
}
