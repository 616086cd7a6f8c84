/*
 * Immutable value holder for a story record: the constructor rejects a null id, user, date,
 * createdAt or updatedAt and stores all twenty-two values in final fields, and each accessor
 * returns its field unchanged. equals, hashCode and toString all walk the same fields in
 * declaration order, so two instances with equal fields compare equal and hash alike. Accessors
 * tagged @SerializedName carry the snake_case JSON key for properties whose camelCase name
 * differs, such as group_id or likes_count.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

abstract class $AutoValue_Story extends Story {

  /**
   * Five fields (id, user, date, createdAt, updatedAt) are guaranteed non-null after construction;
   * the other seventeen may be null, and equals and hashCode treat null as its own value.
   */
  private final String id;
  private final String groupId;
  private final String title;
  private final String displaySubtitle;
  private final String excerpt;
  private final StoryBlock content;
  private final User user;
  private final List<Child> children;
  private final List<Media> media;
  private final List<LearningTag> learningTags;
  private final String status;
  /**
   * The counts are boxed Integers, so an absent count stays null rather than 0, and a caller that
   * unboxes one must handle null first.
   */
  private final Integer likesCount;
  private final Integer commentsCount;
  private final Integer viewsCount;
  private final StoryPermissions permissions;
  private final List<StoryComment> comments;
  private final String commentsNextPageToken;
  private final Likes likes;
  private final PromptedResponses promptedResponses;
  private final Date date;
  private final Date createdAt;
  private final Date updatedAt;

  /**
   * Arguments are positional and several share a type, for example the three Integer counts or the
   * three Dates, so swapping two of them still compiles but stores the values under the wrong
   * names.
   */
  $AutoValue_Story(
      String id,
      String groupId,
      String title,
      String displaySubtitle,
      String excerpt,
      StoryBlock content,
      User user,
      List<Child> children,
      List<Media> media,
      List<LearningTag> learningTags,
      String status,
      Integer likesCount,
      Integer commentsCount,
      Integer viewsCount,
      StoryPermissions permissions,
      List<StoryComment> comments,
      String commentsNextPageToken,
      Likes likes,
      PromptedResponses promptedResponses,
      Date date,
      Date createdAt,
      Date updatedAt) {
    // Each required argument is checked just before it is stored, and a failure throws
    // NullPointerException with the text "Null " plus the field name; because the constructor
    // never completes, no half-built instance is ever returned.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.groupId = groupId;
    this.title = title;
    this.displaySubtitle = displaySubtitle;
    this.excerpt = excerpt;
    this.content = content;
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    this.children = children;
    this.media = media;
    this.learningTags = learningTags;
    this.status = status;
    this.likesCount = likesCount;
    this.commentsCount = commentsCount;
    this.viewsCount = viewsCount;
    this.permissions = permissions;
    this.comments = comments;
    this.commentsNextPageToken = commentsNextPageToken;
    this.likes = likes;
    this.promptedResponses = promptedResponses;
    // All three dates are required, so code that reads date(), createdAt() or updatedAt() on a
    // built instance needs no null check.
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
    if (updatedAt == null) {
      throw new NullPointerException("Null updatedAt");
    }
    this.updatedAt = updatedAt;
  }

  @Override
  public String id() {
    return id;
  }

  /**
   * The annotation pairs this property with the JSON key group_id; the other annotated accessors
   * below follow the same camelCase to snake_case pattern.
   */
  @SerializedName("group_id")
  @Override
  public String groupId() {
    return groupId;
  }

  @Override
  public String title() {
    return title;
  }

  @SerializedName("display_subtitle")
  @Override
  public String displaySubtitle() {
    return displaySubtitle;
  }

  @Override
  public String excerpt() {
    return excerpt;
  }

  @Override
  public StoryBlock content() {
    return content;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public List<Child> children() {
    return children;
  }

  @Override
  public List<Media> media() {
    return media;
  }

  @SerializedName("learning_tags")
  @Override
  public List<LearningTag> learningTags() {
    return learningTags;
  }

  @Override
  public String status() {
    return status;
  }

  @SerializedName("likes_count")
  @Override
  public Integer likesCount() {
    return likesCount;
  }

  @SerializedName("comments_count")
  @Override
  public Integer commentsCount() {
    return commentsCount;
  }

  @SerializedName("views_count")
  @Override
  public Integer viewsCount() {
    return viewsCount;
  }

  @Override
  public StoryPermissions permissions() {
    return permissions;
  }

  @Override
  public List<StoryComment> comments() {
    return comments;
  }

  @SerializedName("comments_next_page_token")
  @Override
  public String commentsNextPageToken() {
    return commentsNextPageToken;
  }

  @Override
  public Likes likes() {
    return likes;
  }

  @SerializedName("prompted_responses")
  @Override
  public PromptedResponses promptedResponses() {
    return promptedResponses;
  }

  @Override
  public Date date() {
    return date;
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
   * Each field is appended through string concatenation, so null fields print as "null" and lists
   * and nested objects print through their own toString.
   */
  @Override
  public String toString() {
    return "Story{"
        + "id=" + id
        + ", groupId=" + groupId
        + ", title=" + title
        + ", displaySubtitle=" + displaySubtitle
        + ", excerpt=" + excerpt
        + ", content=" + content
        + ", user=" + user
        + ", children=" + children
        + ", media=" + media
        + ", learningTags=" + learningTags
        + ", status=" + status
        + ", likesCount=" + likesCount
        + ", commentsCount=" + commentsCount
        + ", viewsCount=" + viewsCount
        + ", permissions=" + permissions
        + ", comments=" + comments
        + ", commentsNextPageToken=" + commentsNextPageToken
        + ", likes=" + likes
        + ", promptedResponses=" + promptedResponses
        + ", date=" + date
        + ", createdAt=" + createdAt
        + ", updatedAt=" + updatedAt
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test is instanceof Story, not an exact class match, so any Story implementation with
    // matching values counts as equal; the other side is read through its accessors rather than
    // its fields.
    if (o instanceof Story) {
      Story that = (Story) o;
      // Required fields call equals directly because the constructor keeps them non-null on this
      // side; nullable fields use the ternary, so two nulls match while null against "g1" for
      // groupId gives false.
      return (this.id.equals(that.id()))
           && ((this.groupId == null) ? (that.groupId() == null) : this.groupId.equals(that.groupId()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.displaySubtitle == null) ? (that.displaySubtitle() == null) : this.displaySubtitle.equals(that.displaySubtitle()))
           && ((this.excerpt == null) ? (that.excerpt() == null) : this.excerpt.equals(that.excerpt()))
           && ((this.content == null) ? (that.content() == null) : this.content.equals(that.content()))
           && (this.user.equals(that.user()))
           && ((this.children == null) ? (that.children() == null) : this.children.equals(that.children()))
           && ((this.media == null) ? (that.media() == null) : this.media.equals(that.media()))
           && ((this.learningTags == null) ? (that.learningTags() == null) : this.learningTags.equals(that.learningTags()))
           && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
           && ((this.likesCount == null) ? (that.likesCount() == null) : this.likesCount.equals(that.likesCount()))
           && ((this.commentsCount == null) ? (that.commentsCount() == null) : this.commentsCount.equals(that.commentsCount()))
           && ((this.viewsCount == null) ? (that.viewsCount() == null) : this.viewsCount.equals(that.viewsCount()))
           && ((this.permissions == null) ? (that.permissions() == null) : this.permissions.equals(that.permissions()))
           && ((this.comments == null) ? (that.comments() == null) : this.comments.equals(that.comments()))
           && ((this.commentsNextPageToken == null) ? (that.commentsNextPageToken() == null) : this.commentsNextPageToken.equals(that.commentsNextPageToken()))
           && ((this.likes == null) ? (that.likes() == null) : this.likes.equals(that.likes()))
           && ((this.promptedResponses == null) ? (that.promptedResponses() == null) : this.promptedResponses.equals(that.promptedResponses()))
           && (this.date.equals(that.date()))
           && (this.createdAt.equals(that.createdAt()))
           && (this.updatedAt.equals(that.updatedAt()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field multiplies h by 1000003 and then XORs in the field's hash, with
    // null adding 0; int overflow simply wraps. After the first step h is 1000003 XOR
    // id.hashCode(). Reordering these steps changes every hash value.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= (groupId == null) ? 0 : groupId.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (displaySubtitle == null) ? 0 : displaySubtitle.hashCode();
    h *= 1000003;
    h ^= (excerpt == null) ? 0 : excerpt.hashCode();
    h *= 1000003;
    h ^= (content == null) ? 0 : content.hashCode();
    h *= 1000003;
    h ^= user.hashCode();
    h *= 1000003;
    h ^= (children == null) ? 0 : children.hashCode();
    h *= 1000003;
    h ^= (media == null) ? 0 : media.hashCode();
    h *= 1000003;
    h ^= (learningTags == null) ? 0 : learningTags.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    h *= 1000003;
    h ^= (likesCount == null) ? 0 : likesCount.hashCode();
    h *= 1000003;
    h ^= (commentsCount == null) ? 0 : commentsCount.hashCode();
    h *= 1000003;
    h ^= (viewsCount == null) ? 0 : viewsCount.hashCode();
    h *= 1000003;
    h ^= (permissions == null) ? 0 : permissions.hashCode();
    h *= 1000003;
    h ^= (comments == null) ? 0 : comments.hashCode();
    h *= 1000003;
    h ^= (commentsNextPageToken == null) ? 0 : commentsNextPageToken.hashCode();
    h *= 1000003;
    h ^= (likes == null) ? 0 : likes.hashCode();
    h *= 1000003;
    h ^= (promptedResponses == null) ? 0 : promptedResponses.hashCode();
    h *= 1000003;
    h ^= date.hashCode();
    h *= 1000003;
    h ^= createdAt.hashCode();
    h *= 1000003;
    h ^= updatedAt.hashCode();
    return h;
  }

}
