/*
 * A named migration step; its name records whether it already ran.
 */
package com.renlabex.families.android.utility.migration

interface ApplicationMigration {
  val named: String
  fun performMigration()
}
