/*
 * Holds an action string and four ids (post, channel, item and comment) as an immutable value in
 * which each may be null. The constructor is the only place the fields are set, and the accessors
 * return them unchanged. equals and hashCode use all five properties in the order they are
 * declared.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_ConversationNotification extends ConversationNotification {

  private final String action;
  private final String postId;
  private final String channelId;
  private final String itemId;
  private final String commentId;

  $$AutoValue_ConversationNotification(
      String action,
      String postId,
      String channelId,
      String itemId,
      String commentId) {
    this.action = action;
    this.postId = postId;
    this.channelId = channelId;
    this.itemId = itemId;
    this.commentId = commentId;
  }

  @Override
  String action() {
    return action;
  }

  /**
   * The ids are read from and written to snake_case keys: post_id, channel_id, item_id and
   * comment_id.
   */
  @SerializedName("post_id")
  @Override
  public String postId() {
    return postId;
  }

  @SerializedName("channel_id")
  @Override
  public String channelId() {
    return channelId;
  }

  @SerializedName("item_id")
  @Override
  public String itemId() {
    return itemId;
  }

  @SerializedName("comment_id")
  @Override
  public String commentId() {
    return commentId;
  }

  @Override
  public String toString() {
    return "ConversationNotification{"
        + "action=" + action + ", "
        + "postId=" + postId + ", "
        + "channelId=" + channelId + ", "
        + "itemId=" + itemId + ", "
        + "commentId=" + commentId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConversationNotification) {
      ConversationNotification that = (ConversationNotification) o;
      // The instanceof test limits equality to ConversationNotification and its subtypes. Each
      // property then matches when both sides are null or equal by String.equals.
      return ((this.action == null) ? (that.action() == null) : this.action.equals(that.action()))
           && ((this.postId == null) ? (that.postId() == null) : this.postId.equals(that.postId()))
           && ((this.channelId == null) ? (that.channelId() == null) : this.channelId.equals(that.channelId()))
           && ((this.itemId == null) ? (that.itemId() == null) : this.itemId.equals(that.itemId()))
           && ((this.commentId == null) ? (that.commentId() == null) : this.commentId.equals(that.commentId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each property's hash, null giving 0, once per field in
    // declaration order, so changing that order changes every hash value.
    int h = 1;
    h *= 1000003;
    h ^= (this.action == null) ? 0 : this.action.hashCode();
    h *= 1000003;
    h ^= (this.postId == null) ? 0 : this.postId.hashCode();
    h *= 1000003;
    h ^= (this.channelId == null) ? 0 : this.channelId.hashCode();
    h *= 1000003;
    h ^= (this.itemId == null) ? 0 : this.itemId.hashCode();
    h *= 1000003;
    h ^= (this.commentId == null) ? 0 : this.commentId.hashCode();
    return h;
  }

}
