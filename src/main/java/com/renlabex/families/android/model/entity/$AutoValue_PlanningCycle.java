/*
 * Holds a planning cycle's id, title, subtitle, user, child and comment counts, and creation and
 * update dates as a value object. Only id is required: the constructor rejects a null id, and the
 * other seven fields may be null. equals and hashCode therefore treat id without null checks and
 * the remaining fields null-safely, all in declaration order. The accessors whose JSON keys differ
 * from their names carry snake-case SerializedName annotations.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

abstract class $AutoValue_PlanningCycle extends PlanningCycle {

  private final String id;
  private final String title;
  private final String displaySubtitle;
  private final User user;
  private final Integer childCount;
  private final Integer commentCount;
  private final Date createdAt;
  private final Date updatedAt;

  $AutoValue_PlanningCycle(
      String id,
      String title,
      String displaySubtitle,
      User user,
      Integer childCount,
      Integer commentCount,
      Date createdAt,
      Date updatedAt) {
    // Failing fast on a null id is what allows equals and hashCode to call id methods without null
    // checks.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.title = title;
    this.displaySubtitle = displaySubtitle;
    this.user = user;
    this.childCount = childCount;
    this.commentCount = commentCount;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  /**
   * Maps the snake-case JSON key to this accessor; the other multiword fields below follow the
   * same pattern.
   */
  @SerializedName("display_subtitle")
  @Override
  public String displaySubtitle() {
    return displaySubtitle;
  }

  @Override
  public User user() {
    return user;
  }

  /**
   * The counts are boxed Integer rather than int, so a missing count stays null instead of
   * becoming 0.
   */
  @SerializedName("child_count")
  @Override
  public Integer childCount() {
    return childCount;
  }

  @SerializedName("comment_count")
  @Override
  public Integer commentCount() {
    return commentCount;
  }

  @SerializedName("created_at")
  @Override
  public Date createdAt() {
    return createdAt;
  }

  @SerializedName("updated_at")
  @Override
  public Date updatedAt() {
    return updatedAt;
  }

  /**
   * The string includes every field, nulls printed as "null"; user is printed through its own
   * toString.
   */
  @Override
  public String toString() {
    return "PlanningCycle{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "displaySubtitle=" + displaySubtitle + ", "
        + "user=" + user + ", "
        + "childCount=" + childCount + ", "
        + "commentCount=" + commentCount + ", "
        + "createdAt=" + createdAt + ", "
        + "updatedAt=" + updatedAt
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlanningCycle) {
      PlanningCycle that = (PlanningCycle) o;
      // Compares the non-null id first, then each nullable field null-safely; && stops at the
      // first mismatch, and the other object is read through its accessors, so any PlanningCycle
      // can match.
      return this.id.equals(that.id())
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.displaySubtitle == null) ? (that.displaySubtitle() == null) : this.displaySubtitle.equals(that.displaySubtitle()))
           && ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
           && ((this.childCount == null) ? (that.childCount() == null) : this.childCount.equals(that.childCount()))
           && ((this.commentCount == null) ? (that.commentCount() == null) : this.commentCount.equals(that.commentCount()))
           && ((this.createdAt == null) ? (that.createdAt() == null) : this.createdAt.equals(that.createdAt()))
           && ((this.updatedAt == null) ? (that.updatedAt() == null) : this.updatedAt.equals(that.updatedAt()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // No null check is needed, because the constructor guarantees id is non-null.
    h ^= this.id.hashCode();
    h *= 1000003;
    // Each nullable field adds 0 when null, so a null field and a field whose own hash is 0 affect
    // the result in the same way.
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.displaySubtitle == null) ? 0 : this.displaySubtitle.hashCode();
    h *= 1000003;
    h ^= (this.user == null) ? 0 : this.user.hashCode();
    h *= 1000003;
    h ^= (this.childCount == null) ? 0 : this.childCount.hashCode();
    h *= 1000003;
    h ^= (this.commentCount == null) ? 0 : this.commentCount.hashCode();
    h *= 1000003;
    h ^= (this.createdAt == null) ? 0 : this.createdAt.hashCode();
    h *= 1000003;
    h ^= (this.updatedAt == null) ? 0 : this.updatedAt.hashCode();
    return h;
  }

}
