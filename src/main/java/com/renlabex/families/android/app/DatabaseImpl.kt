/*
 * Implements the SQLDelight Database. The two KClass extensions back Database.Schema and
 * Database(...) by returning DatabaseImpl's schema and a new DatabaseImpl. The instance passes its
 * driver to TransacterImpl for transactions and to NotificationQueriesImpl for queries. It also
 * exposes the notification column adapter to the queries through the database reference it gives
 * them.
 */
package com.renlabex.families.android.app

import com.renlabex.families.android.Database
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import notification.`data`.Notification

internal val KClass<Database>.schema: SqlDriver.Schema
  get() = DatabaseImpl.Schema

internal fun KClass<Database>.newInstance(driver: SqlDriver, notificationAdapter: Notification.Adapter):
    Database = DatabaseImpl(driver, notificationAdapter)

internal class DatabaseImpl(
  driver: SqlDriver,
  internal val notificationAdapter: Notification.Adapter
) : TransacterImpl(driver), Database {
  public override val notificationQueries: NotificationQueriesImpl = NotificationQueriesImpl(this,
      driver)

  public object Schema : SqlDriver.Schema {
    // Schema version 1; create() builds the notification table at this version.
    public override val version: Int
      get() = 1

    /**
     * Column order is the order index() reads and insertNotification binds.
     */
    public override fun create(driver: SqlDriver): Unit {
      // A null identifier means the statement is not cached. The 0 is the number of bound
      // parameters.
      driver.execute(null, """
          |CREATE TABLE "notification" (
          |  "id" TEXT NOT NULL,
          |  "insertion_index" INTEGER NOT NULL,
          |  "profile_medium" TEXT,
          |  "title" TEXT,
          |  "message" TEXT,
          |  "created_at" TEXT NOT NULL,
          |  "updated_at" TEXT NOT NULL,
          |  "viewed_at" TEXT,
          |  "type" TEXT NOT NULL,
          |  "story" TEXT,
          |  "community_post" TEXT,
          |  "conversation" TEXT,
          |  "moment" TEXT,
          |  "note" TEXT,
          |  "planning_cycle" TEXT
          |)
          """.trimMargin(), 0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
    }
  }
}
