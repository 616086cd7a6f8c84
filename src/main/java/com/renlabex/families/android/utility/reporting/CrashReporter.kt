/*
 * Abstracts a single query: whether the app crashed during its previous execution.
 */
package com.renlabex.families.android.utility.reporting

interface CrashReporter {
    val didCrashDuringPreviousExecution: Boolean
}
