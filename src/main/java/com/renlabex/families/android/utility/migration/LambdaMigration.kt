/*
 * Adapts a name and a lambda into an ApplicationMigration that invokes the lambda.
 */
package com.renlabex.families.android.utility.migration

class LambdaMigration(
  override val named: String,
  private val performMigration: () -> Unit,
) : ApplicationMigration {
  override fun performMigration() {
    performMigration.invoke()
  }
}
