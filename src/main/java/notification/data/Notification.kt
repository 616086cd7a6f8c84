/*
 * Models one stored notification row together with the column adapters needed to read and write
 * it. Plain columns such as id, insertion_index, title, message and type map straight to Kotlin
 * types. Media, the three dates and the six payload objects are stored as strings and converted
 * through the ColumnAdapter instances in Adapter. The type column is a plain string kept next to
 * six nullable payload fields.
 */
package notification.data

import com.squareup.sqldelight.ColumnAdapter
import com.renlabex.families.android.model.entity.CommunityPostNotification
import com.renlabex.families.android.model.entity.ConversationNotification
import com.renlabex.families.android.model.entity.Media
import com.renlabex.families.android.model.entity.MomentNotification
import com.renlabex.families.android.model.entity.NoteNotification
import com.renlabex.families.android.model.entity.PlanningCycleNotification
import com.renlabex.families.android.model.entity.StoryNotification
import java.util.Date

/**
 * created_at and updated_at are never null, while viewed_at is the only nullable date.
 */
public data class Notification(
  public val id: String,
  public val insertion_index: Long,
  public val profile_medium: Media?,
  public val title: String?,
  public val message: String?,
  public val created_at: Date,
  public val updated_at: Date,
  public val viewed_at: Date?,
  public val type: String,
  public val story: StoryNotification?,
  public val community_post: CommunityPostNotification?,
  public val conversation: ConversationNotification?,
  public val moment: MomentNotification?,
  public val note: NoteNotification?,
  public val planning_cycle: PlanningCycleNotification?
) {
  /**
   * Prints each column on its own line; trimMargin removes everything up to and including the
   * leading pipe, so the literal's source indentation does not reach the output.
   */
  override fun toString(): String = """
  |Notification [
  |  id: $id
  |  insertion_index: $insertion_index
  |  profile_medium: $profile_medium
  |  title: $title
  |  message: $message
  |  created_at: $created_at
  |  updated_at: $updated_at
  |  viewed_at: $viewed_at
  |  type: $type
  |  story: $story
  |  community_post: $community_post
  |  conversation: $conversation
  |  moment: $moment
  |  note: $note
  |  planning_cycle: $planning_cycle
  |]
  """.trimMargin()

  /**
   * Holds one adapter per column whose Kotlin type is not stored directly, each converting to and
   * from a String; the three Date columns take separate instances even though their types match.
   */
  public class Adapter(
    public val profile_mediumAdapter: ColumnAdapter<Media, String>,
    public val created_atAdapter: ColumnAdapter<Date, String>,
    public val updated_atAdapter: ColumnAdapter<Date, String>,
    public val viewed_atAdapter: ColumnAdapter<Date, String>,
    public val storyAdapter: ColumnAdapter<StoryNotification, String>,
    public val community_postAdapter: ColumnAdapter<CommunityPostNotification, String>,
    public val conversationAdapter: ColumnAdapter<ConversationNotification, String>,
    public val momentAdapter: ColumnAdapter<MomentNotification, String>,
    public val noteAdapter: ColumnAdapter<NoteNotification, String>,
    public val planning_cycleAdapter: ColumnAdapter<PlanningCycleNotification, String>
  )
}
