/*
 * Stores notifications in a SQLite "notification" table and reads them back through SQLDelight's
 * driver. The two reads, all rows by insertion order and the largest insertion_index, are built as
 * Query objects whose listeners are kept in the two lists below. Writes run statements directly on
 * the driver and then call notifyQueries with both lists, so every live query re-runs. Media and
 * per-type payload columns are stored as strings and converted by adapters in
 * database.notificationAdapter, and null values are never passed to an adapter in either
 * direction.
 */
package com.renlabex.families.android.app

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.renlabex.families.android.model.entity.CommunityPostNotification
import com.renlabex.families.android.model.entity.ConversationNotification
import com.renlabex.families.android.model.entity.Media
import com.renlabex.families.android.model.entity.MomentNotification
import com.renlabex.families.android.model.entity.NoteNotification
import com.renlabex.families.android.model.entity.PlanningCycleNotification
import com.renlabex.families.android.model.entity.StoryNotification
import java.util.Date
import notification.data.MaxInsertionIndex
import notification.data.Notification
import notification.data.NotificationQueries

internal class NotificationQueriesImpl(
  internal val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), NotificationQueries {
  /**
   * Listeners for live index() queries; notifyQueries after a write walks this list.
   */
  internal val index: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners for live maxInsertionIndex() queries; each write notifies both this list and the one
   * above.
   */
  internal val maxInsertionIndex: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor positions 0 to 14 follow the table's column order because the query selects *. Non-null
   * columns are read with !!, so a NULL in id, insertion_index, created_at, updated_at or type
   * throws instead of reaching the mapper.
   */
  override fun <T : Any> index(mapper: (
    id: String,
    insertion_index: Long,
    profile_medium: Media?,
    title: String?,
    message: String?,
    created_at: Date,
    updated_at: Date,
    viewed_at: Date?,
    type: String,
    story: StoryNotification?,
    community_post: CommunityPostNotification?,
    conversation: ConversationNotification?,
    moment: MomentNotification?,
    note: NoteNotification?,
    planning_cycle: PlanningCycleNotification?
  ) -> T): Query<T> = Query(-101594772, index, driver, "notification.sq", "index", """
  |SELECT *
  |FROM "notification"
  |ORDER BY "insertion_index" ASC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)?.let { database.notificationAdapter.profile_mediumAdapter.decode(it) },
      cursor.getString(3),
      cursor.getString(4),
      database.notificationAdapter.created_atAdapter.decode(cursor.getString(5)!!),
      database.notificationAdapter.updated_atAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { database.notificationAdapter.viewed_atAdapter.decode(it) },
      cursor.getString(8)!!,
      cursor.getString(9)?.let { database.notificationAdapter.storyAdapter.decode(it) },
      cursor.getString(10)?.let { database.notificationAdapter.community_postAdapter.decode(it) },
      cursor.getString(11)?.let { database.notificationAdapter.conversationAdapter.decode(it) },
      cursor.getString(12)?.let { database.notificationAdapter.momentAdapter.decode(it) },
      cursor.getString(13)?.let { database.notificationAdapter.noteAdapter.decode(it) },
      cursor.getString(14)?.let { database.notificationAdapter.planning_cycleAdapter.decode(it) }
    )
  }

  /**
   * Passes the mapper's fifteen values unchanged into a Notification row object.
   */
  override fun index(): Query<Notification> = index { id, insertion_index, profile_medium, title,
      message, created_at, updated_at, viewed_at, type, story, community_post, conversation,
      moment, note, planning_cycle ->
    Notification(
      id,
      insertion_index,
      profile_medium,
      title,
      message,
      created_at,
      updated_at,
      viewed_at,
      type,
      story,
      community_post,
      conversation,
      moment,
      note,
      planning_cycle
    )
  }

  /**
   * MAX over an empty table yields SQL NULL, so the mapper receives null rather than zero. The
   * column is read with getString, so the number arrives as text.
   */
  override fun <T : Any> maxInsertionIndex(mapper: (max_insertion_index: String?) -> T): Query<T> =
      Query(1538333569, maxInsertionIndex, driver, "notification.sq", "maxInsertionIndex", """
  |SELECT MAX("insertion_index")
  |FROM "notification"
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  override fun maxInsertionIndex(): Query<MaxInsertionIndex> = maxInsertionIndex { max_insertion_index ->
    MaxInsertionIndex(
      max_insertion_index
    )
  }

  /**
   * After this runs, index() returns no rows and maxInsertionIndex() returns null until something
   * is inserted.
   */
  override fun deleteAll() {
    driver.execute(-893461616, """DELETE FROM "notification"""", 0)
    // Both queries read this table, so both listener lists are notified, using the same identifier
    // as the execute call.
    notifyQueries(-893461616) { database.notificationQueries.index + database.notificationQueries.maxInsertionIndex}
  }

  /**
   * The insert names no columns, so the 15 bound values must stay in the table's exact column
   * order.
   */
  override fun insertNotification(notification: Notification) {
    driver.execute(260832234, """
        |INSERT INTO "notification"
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 15) {
      // Bind positions start at 1, unlike the 0-based cursor reads in index().
      bindString(1, notification.id)
      bindLong(2, notification.insertion_index)
      // Absent optional values are bound as SQL NULL without calling the adapter, which matches
      // the null checks on the read side.
      bindString(3, notification.profile_medium?.let {
          database.notificationAdapter.profile_mediumAdapter.encode(it) })
      bindString(4, notification.title)
      bindString(5, notification.message)
      bindString(6, database.notificationAdapter.created_atAdapter.encode(notification.created_at))
      bindString(7, database.notificationAdapter.updated_atAdapter.encode(notification.updated_at))
      bindString(8, notification.viewed_at?.let {
          database.notificationAdapter.viewed_atAdapter.encode(it)
      })
      bindString(9, notification.type)
      bindString(10, notification.story?.let {
          database.notificationAdapter.storyAdapter.encode(it) })
      bindString(11, notification.community_post?.let {
          database.notificationAdapter.community_postAdapter.encode(it)
      })
      bindString(12, notification.conversation?.let {
          database.notificationAdapter.conversationAdapter.encode(it)
      })
      bindString(13, notification.moment?.let {
          database.notificationAdapter.momentAdapter.encode(it)
      })
      bindString(14, notification.note?.let {
          database.notificationAdapter.noteAdapter.encode(it) })
      bindString(15, notification.planning_cycle?.let {
          database.notificationAdapter.planning_cycleAdapter.encode(it)
      })
    }
    // Without this call, live index() and maxInsertionIndex() queries would keep their old results
    // after an insert.
    notifyQueries(260832234) { database.notificationQueries.index + database.notificationQueries.maxInsertionIndex}
  }
}
