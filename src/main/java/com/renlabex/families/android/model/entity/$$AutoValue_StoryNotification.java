/*
 * Holds four nullable strings: a centre id, a story id, a comment id and an action, all set only
 * through the constructor. The three ids map to snake_case JSON keys. equals and hashCode cover
 * all four fields, action included.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_StoryNotification extends StoryNotification {

  private final String centreId;
  private final String storyId;
  private final String commentId;
  private final String action;

  $$AutoValue_StoryNotification(
      String centreId,
      String storyId,
      String commentId,
      String action) {
    // No field is null-checked, so a notification can be created with any of its ids missing.
    this.centreId = centreId;
    this.storyId = storyId;
    this.commentId = commentId;
    this.action = action;
  }

  @SerializedName("centre_id")
  @Override
  public String centreId() {
    return centreId;
  }

  @SerializedName("story_id")
  @Override
  public String storyId() {
    return storyId;
  }

  @SerializedName("comment_id")
  @Override
  public String commentId() {
    return commentId;
  }

  /**
   * action() has package access, unlike the public accessors, so only code in this package can
   * read it. It still takes part in equals, hashCode and toString.
   */
  @Override
  String action() {
    return action;
  }

  @Override
  public String toString() {
    return "StoryNotification{"
        + "centreId=" + centreId + ", "
        + "storyId=" + storyId + ", "
        + "commentId=" + commentId + ", "
        + "action=" + action
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any StoryNotification counts as a candidate, and its fields are read through accessors, so
    // other subclasses with the same values compare equal.
    if (o instanceof StoryNotification) {
      StoryNotification that = (StoryNotification) o;
      return ((this.centreId == null) ? (that.centreId() == null) : this.centreId.equals(that.centreId()))
           && ((this.storyId == null) ? (that.storyId() == null) : this.storyId.equals(that.storyId()))
           && ((this.commentId == null) ? (that.commentId() == null) : this.commentId.equals(that.commentId()))
           && ((this.action == null) ? (that.action() == null) : this.action.equals(that.action()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.centreId == null) ? 0 : this.centreId.hashCode();
    h *= 1000003;
    h ^= (this.storyId == null) ? 0 : this.storyId.hashCode();
    h *= 1000003;
    h ^= (this.commentId == null) ? 0 : this.commentId.hashCode();
    h *= 1000003;
    h ^= (this.action == null) ? 0 : this.action.hashCode();
    return h;
  }

}
