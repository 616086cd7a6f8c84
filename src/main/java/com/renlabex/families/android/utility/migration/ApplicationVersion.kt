/*
 * Version bound for migrations: Base or a specific integer build version.
 */
package com.renlabex.families.android.utility.migration

sealed class ApplicationVersion {
  object Base : ApplicationVersion()

  data class BuildVersion(val version: Int) : ApplicationVersion()
}
