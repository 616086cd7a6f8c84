/*
 * Runs named one-off migrations based on the app version recorded at the previous launch. The
 * constructor reads that version, then stores the current code for next time. migrate and
 * migrateRange decide from it whether a migration applies and skip names already recorded. They
 * then run the migration and record it, all under a lock on this instance.
 */
package com.renlabex.families.android.utility.migration

import android.content.Context
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import timber.log.Timber

internal class AndroidApplicationVersionMigrator(
  @ApplicationContext private val context: Context,
  private val runsMigrations: Boolean = true,
) : ApplicationVersionMigrator {

  private val previousVersionNumber: Int?

  init {
    // A stored 0 means no version was saved, so the previous version becomes null.
    var previousVersionNumber: Int? =
      context.getApplicationVersionMigrationPreferences().getInt(VersionKey, 0)
    if (previousVersionNumber == 0) {
      previousVersionNumber = null
    }
    this.previousVersionNumber = previousVersionNumber

    // Remember the current version code for the next launch
    context.getApplicationVersionMigrationPreferences().edit { putInt(VersionKey, 133) }
  }

  override fun migrate(
    lessThanOrEqualTo: ApplicationVersion,
    includeBase: Boolean,
    migration: ApplicationMigration,
  ) {
    // With runsMigrations false, both entry points do nothing and record nothing.
    if (!runsMigrations) return

    synchronized(this@AndroidApplicationVersionMigrator) {
      when (lessThanOrEqualTo) {
        is ApplicationVersion.Base -> {
          require(includeBase) { "I don't think you know what you're doing here" }
        }
        is ApplicationVersion.BuildVersion -> {
          // Runs only when the previous version is at or below the bound: previous 120 with bound
          // 125 runs, while previous 130 skips. With no previous version it runs only if
          // includeBase is set.
          previousVersionNumber?.let {
            if (it > lessThanOrEqualTo.version) {
              return
            }
          } ?: run {
            if (!includeBase) return
          }
        }
      }

      if (hasRun(migration)) return

      Timber.i("Running migration `${migration.named}`, previousVersionNumber:$previousVersionNumber")
      migration.performMigration()
      // Recording happens after performMigration, so a migration that throws stays unrecorded and
      // is tried again on the next call.
      markAsRun(migration)
    }
  }

  override fun migrateRange(start: ApplicationVersion,
    end: ApplicationVersion,
    migration: ApplicationMigration,
  ) {
    if (!runsMigrations) return

    synchronized(this@AndroidApplicationVersionMigrator) {
      when (start) {
        is ApplicationVersion.Base -> {
          // A Base start with a BuildVersion end delegates to migrate with includeBase true; the
          // nested lock is reentrant. Base to Base falls through and runs unless already recorded.
          if (end !is ApplicationVersion.Base) {
            if (end is ApplicationVersion.BuildVersion) {
              migrate(end, true, migration)
              return
            }
          }
        }
        is ApplicationVersion.BuildVersion -> {
          when (end) {
            is ApplicationVersion.Base -> {
              throw IllegalArgumentException("Base is lower than ${start.version}")
            }
            is ApplicationVersion.BuildVersion -> {
              require(start.version < end.version) { "endVersion: ${end.version} is lower or equal to startVersion: ${start.version}" }

              // Both bounds are inclusive: a range of 100 to 120 runs for previous 100, 110 or
              // 120, and skips 125 or no previous version.
              previousVersionNumber?.let {
                if ((it < start.version) || (it > end.version)) {
                  return
                }
              } ?: run {
                return
              }
            }
          }
        }
      }

      if (hasRun(migration)) return

      Timber.i("Running migration `${migration.named}`, previousVersionNumber:$previousVersionNumber")
      migration.performMigration()
      markAsRun(migration)
    }
  }

  private fun hasRun(migration: ApplicationMigration): Boolean {
    val alreadyRun = context.getApplicationVersionMigrationPreferences()
      .getStringSet(RunMigrationsKey, setOf())
      ?.contains(migration.named)!!

    return alreadyRun
  }

  private fun markAsRun(migration: ApplicationMigration) {
    // The set is copied before adding because SharedPreferences forbids modifying the returned
    // instance.
    val set: MutableSet<String> = context.getApplicationVersionMigrationPreferences()
      .getStringSet(RunMigrationsKey, setOf())!!
      .toMutableSet()

    set.add(migration.named)

    context.getApplicationVersionMigrationPreferences()
      .edit { putStringSet(RunMigrationsKey, set) }
  }

  companion object {
    private const val RunMigrationsKey = "AndroidApplicationVersionMigrator.runMigrations"
    private const val VersionKey = "AndroidApplicationVersionMigrator.versionKey"
  }
}
