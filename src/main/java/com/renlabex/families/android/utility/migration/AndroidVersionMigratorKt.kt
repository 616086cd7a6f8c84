/*
 * Opens the private preferences file holding the migrator's stored version code and the names of
 * migrations already run.
 */
package com.renlabex.families.android.utility.migration

import android.content.Context
import android.content.SharedPreferences

internal fun Context.getApplicationVersionMigrationPreferences(): SharedPreferences {
  return getSharedPreferences("AndroidApplicationVersionMigrator", Context.MODE_PRIVATE)
}
