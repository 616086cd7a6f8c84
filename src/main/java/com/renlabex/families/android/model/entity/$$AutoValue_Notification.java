/*
 * Immutable notification record holding an id, texts, timestamps, a type string and one nullable
 * payload object for each kind: story, moment, community post, conversation, planning cycle and
 * note. The constructor requires id, createdAt, updatedAt and type to be non-null; every other
 * field may be null. equals and hashCode walk the same fourteen fields in declaration order, using
 * null-safe checks for the nullable ones, so two notifications match only when every field
 * matches. There is no Builder here, so instances come from the constructor.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

abstract class $$AutoValue_Notification extends Notification {

  private final String id;
  /**
   * Optional media attached to the notification, keyed profile_medium in JSON.
   */
  private final Media profileMedium;
  private final String title;
  private final String message;
  /**
   * createdAt and updatedAt are required by the constructor, while viewedAt below may be null.
   */
  private final Date createdAt;
  private final Date updatedAt;
  private final Date viewedAt;
  /**
   * Required string whose accessor is package-private, so it can be read only within this package.
   */
  private final String type;
  /**
   * The payload fields from here down are all optional; the constructor accepts any combination of
   * them, including none or several at once.
   */
  private final StoryNotification story;
  private final MomentNotification moment;
  private final CommunityPostNotification communityPost;
  private final ConversationNotification conversation;
  private final PlanningCycleNotification planningCycle;
  private final NoteNotification note;

  $$AutoValue_Notification(
      String id,
      Media profileMedium,
      String title,
      String message,
      Date createdAt,
      Date updatedAt,
      Date viewedAt,
      String type,
      StoryNotification story,
      MomentNotification moment,
      CommunityPostNotification communityPost,
      ConversationNotification conversation,
      PlanningCycleNotification planningCycle,
      NoteNotification note) {
    // The checks run in parameter order, so when both id and type are null the exception names id.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.profileMedium = profileMedium;
    this.title = title;
    this.message = message;
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
    if (updatedAt == null) {
      throw new NullPointerException("Null updatedAt");
    }
    this.updatedAt = updatedAt;
    this.viewedAt = viewedAt;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.story = story;
    this.moment = moment;
    this.communityPost = communityPost;
    this.conversation = conversation;
    this.planningCycle = planningCycle;
    this.note = note;
  }

  @Override
  public String id() {
    return id;
  }

  /**
   * The SerializedName annotations give the snake_case JSON keys, such as profile_medium,
   * created_at and planning_cycle, for their properties.
   */
  @SerializedName("profile_medium")
  @Override
  public Media profileMedium() {
    return profileMedium;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String message() {
    return message;
  }

  @SerializedName("created_at")
  @Override
  public Date createdAt() {
    // Returns the stored Date object, the same instance that was passed to the constructor.
    return createdAt;
  }

  @SerializedName("updated_at")
  @Override
  public Date updatedAt() {
    return updatedAt;
  }

  @SerializedName("viewed_at")
  @Override
  public Date viewedAt() {
    return viewedAt;
  }

  @Override
  String type() {
    return type;
  }

  @Override
  public StoryNotification story() {
    return story;
  }

  @Override
  public MomentNotification moment() {
    return moment;
  }

  @SerializedName("community_post")
  @Override
  public CommunityPostNotification communityPost() {
    return communityPost;
  }

  @Override
  public ConversationNotification conversation() {
    return conversation;
  }

  @SerializedName("planning_cycle")
  @Override
  public PlanningCycleNotification planningCycle() {
    return planningCycle;
  }

  @Override
  public NoteNotification note() {
    return note;
  }

  @Override
  public String toString() {
    return "Notification{"
        + "id=" + id + ", "
        + "profileMedium=" + profileMedium + ", "
        + "title=" + title + ", "
        + "message=" + message + ", "
        + "createdAt=" + createdAt + ", "
        + "updatedAt=" + updatedAt + ", "
        + "viewedAt=" + viewedAt + ", "
        + "type=" + type + ", "
        + "story=" + story + ", "
        + "moment=" + moment + ", "
        + "communityPost=" + communityPost + ", "
        + "conversation=" + conversation + ", "
        + "planningCycle=" + planningCycle + ", "
        + "note=" + note
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Notification) {
      Notification that = (Notification) o;
      // The four required fields use plain equals; the ten nullable ones use the null-safe form,
      // where null matches only null.
      return (this.id.equals(that.id()))
           && ((this.profileMedium == null) ? (that.profileMedium() == null) : this.profileMedium.equals(that.profileMedium()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
           && (this.createdAt.equals(that.createdAt()))
           && (this.updatedAt.equals(that.updatedAt()))
           && ((this.viewedAt == null) ? (that.viewedAt() == null) : this.viewedAt.equals(that.viewedAt()))
           && (this.type.equals(that.type()))
           && ((this.story == null) ? (that.story() == null) : this.story.equals(that.story()))
           && ((this.moment == null) ? (that.moment() == null) : this.moment.equals(that.moment()))
           && ((this.communityPost == null) ? (that.communityPost() == null) : this.communityPost.equals(that.communityPost()))
           && ((this.conversation == null) ? (that.conversation() == null) : this.conversation.equals(that.conversation()))
           && ((this.planningCycle == null) ? (that.planningCycle() == null) : this.planningCycle.equals(that.planningCycle()))
           && ((this.note == null) ? (that.note() == null) : this.note.equals(that.note()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs the next field's hash, with null contributing
    // 0 and int overflow wrapping. The field order fixes every hash value, and it matches the
    // order used in equals.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (profileMedium == null) ? 0 : this.profileMedium.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    h ^= this.createdAt.hashCode();
    h *= 1000003;
    h ^= this.updatedAt.hashCode();
    h *= 1000003;
    h ^= (viewedAt == null) ? 0 : this.viewedAt.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= (story == null) ? 0 : this.story.hashCode();
    h *= 1000003;
    h ^= (moment == null) ? 0 : this.moment.hashCode();
    h *= 1000003;
    h ^= (communityPost == null) ? 0 : this.communityPost.hashCode();
    h *= 1000003;
    h ^= (conversation == null) ? 0 : this.conversation.hashCode();
    h *= 1000003;
    h ^= (planningCycle == null) ? 0 : this.planningCycle.hashCode();
    h *= 1000003;
    h ^= (note == null) ? 0 : this.note.hashCode();
    return h;
  }

}
