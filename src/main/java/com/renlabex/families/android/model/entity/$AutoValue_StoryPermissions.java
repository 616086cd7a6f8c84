/*
 * Immutable value with three nullable Boolean flags, delete, like and edit, and a nested
 * comment-permissions object, with toString, equals and hashCode derived from all four.
 */
package com.renlabex.families.android.model.entity;

abstract class $AutoValue_StoryPermissions extends StoryPermissions {

  private final Boolean delete;
  private final Boolean like;
  private final Boolean edit;
  private final StoryCanCommentPermissions comment;

  $AutoValue_StoryPermissions(
      Boolean delete,
      Boolean like,
      Boolean edit,
      StoryCanCommentPermissions comment) {
    this.delete = delete;
    this.like = like;
    this.edit = edit;
    this.comment = comment;
  }

  @Override
  public Boolean delete() {
    return delete;
  }

  @Override
  public Boolean like() {
    return like;
  }

  @Override
  public Boolean edit() {
    return edit;
  }

  @Override
  public StoryCanCommentPermissions comment() {
    return comment;
  }

  @Override
  public String toString() {
    // The comment part prints through the nested object's own toString.
    return "StoryPermissions{"
        + "delete=" + delete + ", "
        + "like=" + like + ", "
        + "edit=" + edit + ", "
        + "comment=" + comment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryPermissions) {
      StoryPermissions that = (StoryPermissions) o;
      // Compares field by field in declaration order against any StoryPermissions through its
      // accessors and stops at the first mismatch; a null field matches only null, and comment
      // uses its own equals.
      return ((this.delete == null) ? (that.delete() == null) : this.delete.equals(that.delete()))
           && ((this.like == null) ? (that.like() == null) : this.like.equals(that.like()))
           && ((this.edit == null) ? (that.edit() == null) : this.edit.equals(that.edit()))
           && ((this.comment == null) ? (that.comment() == null) : this.comment.equals(that.comment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Four rounds of h = (h * 1000003) ^ fieldHash, using 0 for a null field, so changing the
    // field order changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= (this.delete == null) ? 0 : this.delete.hashCode();
    h *= 1000003;
    h ^= (this.like == null) ? 0 : this.like.hashCode();
    h *= 1000003;
    h ^= (this.edit == null) ? 0 : this.edit.hashCode();
    h *= 1000003;
    h ^= (this.comment == null) ? 0 : this.comment.hashCode();
    return h;
  }

}
