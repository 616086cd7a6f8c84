/*
 * Contract for running a migration once when the previous version falls at or below a bound, or
 * within an inclusive range.
 */
package com.renlabex.families.android.utility.migration

interface ApplicationVersionMigrator {
  fun migrate(
    lessThanOrEqualTo: ApplicationVersion,
    includeBase: Boolean,
    migration: ApplicationMigration
  )

  /**
   * @param start inclusive
   * @param end inclusive
   */
  fun migrateRange(
    start: ApplicationVersion,
    end: ApplicationVersion,
    migration: ApplicationMigration
  )
}
