/*
 * Adapts a FirebaseCrashlytics instance to CrashReporter; the property is a getter, so each read
 * calls didCrashOnPreviousExecution() again.
 */
@file:JvmName("CrashReporterKt")

package com.renlabex.families.android.utility.reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun FirebaseCrashlytics.asCrashReporter(): CrashReporter = object : CrashReporter {
    override val didCrashDuringPreviousExecution: Boolean
        get() = didCrashOnPreviousExecution()
}
