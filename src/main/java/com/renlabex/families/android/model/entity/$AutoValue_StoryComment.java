/*
 * Immutable value holder for one comment on a story: the constructor rejects a null id, storyId,
 * user, createdAt or updatedAt and keeps authorLabel, message, media and permissions optional.
 * equals, hashCode and toString walk all nine fields in declaration order, and the story_id,
 * author_label, created_at and updated_at accessors carry their JSON keys.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

abstract class $AutoValue_StoryComment extends StoryComment {

  private final String id;
  private final String storyId;
  private final User user;
  private final String authorLabel;
  private final String message;
  private final List<Media> media;
  private final Date createdAt;
  private final Date updatedAt;
  private final StoryCommentPermissions permissions;

  $AutoValue_StoryComment(
      String id,
      String storyId,
      User user,
      String authorLabel,
      String message,
      List<Media> media,
      Date createdAt,
      Date updatedAt,
      StoryCommentPermissions permissions) {
    // Checks run in parameter order, so when both id and storyId are null the exception reports
    // "Null id" first.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (storyId == null) {
      throw new NullPointerException("Null storyId");
    }
    this.storyId = storyId;
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    // authorLabel, message and media are stored without checks, so a comment may have neither text
    // nor media.
    this.authorLabel = authorLabel;
    this.message = message;
    this.media = media;
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
    if (updatedAt == null) {
      throw new NullPointerException("Null updatedAt");
    }
    this.updatedAt = updatedAt;
    // permissions is optional and stored last, after both date checks have passed.
    this.permissions = permissions;
  }

  @Override
  public String id() {
    return id;
  }

  @SerializedName("story_id")
  @Override
  public String storyId() {
    return storyId;
  }

  @Override
  public User user() {
    return user;
  }

  @SerializedName("author_label")
  @Override
  public String authorLabel() {
    return authorLabel;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public List<Media> media() {
    return media;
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

  @Override
  public StoryCommentPermissions permissions() {
    return permissions;
  }

  @Override
  public String toString() {
    return "StoryComment{"
        + "id=" + id
        + ", storyId=" + storyId
        + ", user=" + user
        + ", authorLabel=" + authorLabel
        + ", message=" + message
        + ", media=" + media
        + ", createdAt=" + createdAt
        + ", updatedAt=" + updatedAt
        + ", permissions=" + permissions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any StoryComment implementation can compare equal; the other side is read through its
    // accessors.
    if (o instanceof StoryComment) {
      StoryComment that = (StoryComment) o;
      // The five required fields are compared directly since they are non-null here; the four
      // optional ones match when both sides are null or both are equal.
      return (this.id.equals(that.id()))
           && (this.storyId.equals(that.storyId()))
           && (this.user.equals(that.user()))
           && ((this.authorLabel == null) ? (that.authorLabel() == null) : this.authorLabel.equals(that.authorLabel()))
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
           && ((this.media == null) ? (that.media() == null) : this.media.equals(that.media()))
           && (this.createdAt.equals(that.createdAt()))
           && (this.updatedAt.equals(that.updatedAt()))
           && ((this.permissions == null) ? (that.permissions() == null) : this.permissions.equals(that.permissions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // h starts at 1, and for each field it is multiplied by 1000003 and XORed with that field's
    // hash, null adding 0; instances that are equal under equals therefore always share a hash.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= storyId.hashCode();
    h *= 1000003;
    h ^= user.hashCode();
    h *= 1000003;
    h ^= (authorLabel == null) ? 0 : authorLabel.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (media == null) ? 0 : media.hashCode();
    h *= 1000003;
    h ^= createdAt.hashCode();
    h *= 1000003;
    h ^= updatedAt.hashCode();
    h *= 1000003;
    h ^= (permissions == null) ? 0 : permissions.hashCode();
    return h;
  }

}
