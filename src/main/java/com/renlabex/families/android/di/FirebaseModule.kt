/*
 * Provides the app-wide crash reporter by adapting the Crashlytics instance through
 * asCrashReporter; @Singleton makes every injection point receive the same adapter.
 */
package com.renlabex.families.android.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renlabex.families.android.utility.reporting.CrashReporter
import com.renlabex.families.android.utility.reporting.asCrashReporter

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class FirebaseModule {

    @Singleton
    @Provides
    fun provideCrashReporter(): CrashReporter {
        return FirebaseCrashlytics.getInstance().asCrashReporter()
    }
}
