package com.renlabex.families.android.di.data

import com.renlabex.families.android.data.service.Daemon
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemonModule
import com.renlabex.families.android.di.data.service.IntercomDaemonModule
import com.renlabex.families.android.di.data.service.UserExperienceServiceModule

import dagger.Subcomponent

import javax.inject.Singleton

/**
 * Represents the lifecycle of a session, where anything created by this subcomponent is a
 * singleton for that subcomponent instance. Exposes the set of daemons bound by its modules.
 */
@Singleton
@Subcomponent(
    modules = [
        SessionModule::class,
        UserModule::class,
        UserExperienceServiceModule::class,

        IntercomDaemonModule::class,
        FeatureAvailabilityDaemonModule::class
    ]
)
interface DaemonComponent {
    /**
     * JvmSuppressWildcards keeps the Java type Set<Daemon>, matching Dagger's multibinding;
     * otherwise Kotlin emits Set<? extends Daemon> and the binding isn't found.
     */
    fun daemons(): Set<@JvmSuppressWildcards Daemon>
}
