/*
 * Declares the SQLDelight database, which exposes notification queries and transactions. The
 * companion's Schema and invoke delegate to extension functions on the Database class, and
 * DatabaseImpl.kt resolves those to DatabaseImpl.
 */
package com.renlabex.families.android

import com.renlabex.families.android.app.newInstance
import com.renlabex.families.android.app.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import notification.`data`.Notification
import notification.`data`.NotificationQueries

public interface Database : Transacter {
  public val notificationQueries: NotificationQueries

  public companion object {
    public val Schema: SqlDriver.Schema
      get() = Database::class.schema

    public operator fun invoke(driver: SqlDriver, notificationAdapter: Notification.Adapter):
        Database = Database::class.newInstance(driver, notificationAdapter)
  }
}
