/*
 * Declares the operations on the notification table: insert one row, read rows back through index,
 * delete every row, and read the largest insertion index. Because it extends Transacter, callers
 * can group these calls in one transaction.
 */
package notification.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.renlabex.families.android.model.entity.CommunityPostNotification
import com.renlabex.families.android.model.entity.ConversationNotification
import com.renlabex.families.android.model.entity.Media
import com.renlabex.families.android.model.entity.MomentNotification
import com.renlabex.families.android.model.entity.NoteNotification
import com.renlabex.families.android.model.entity.PlanningCycleNotification
import com.renlabex.families.android.model.entity.StoryNotification
import java.util.Date

public interface NotificationQueries : Transacter {
  public fun insertNotification(notification: Notification)

  /**
   * The mapper receives each row's columns as typed values such as Media, Date and payload
   * objects, so a caller can build its own type instead of Notification.
   */
  public fun <T : Any> index(mapper: (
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
  ) -> T): Query<T>

  /**
   * Runs the same query and maps each row into a Notification.
   */
  public fun index(): Query<Notification>

  public fun deleteAll()

  /**
   * MAX arrives as a nullable String, so callers must parse it and handle null when the table has
   * no rows.
   */
  public fun <T : Any> maxInsertionIndex(mapper: (MAX: String?) -> T): Query<T>

  public fun maxInsertionIndex(): Query<MaxInsertionIndex>
}
