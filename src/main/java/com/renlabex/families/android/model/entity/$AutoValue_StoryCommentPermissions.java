/*
 * Immutable value holding two nullable Boolean permissions, delete and edit, with toString, equals
 * and hashCode derived from those values.
 */
package com.renlabex.families.android.model.entity;

abstract class $AutoValue_StoryCommentPermissions extends StoryCommentPermissions {

  private final Boolean delete;
  private final Boolean edit;

  $AutoValue_StoryCommentPermissions(
      Boolean delete,
      Boolean edit) {
    this.delete = delete;
    this.edit = edit;
  }

  @Override
  public Boolean delete() {
    return delete;
  }

  @Override
  public Boolean edit() {
    return edit;
  }

  @Override
  public String toString() {
    return "StoryCommentPermissions{"
        + "delete=" + delete + ", "
        + "edit=" + edit
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryCommentPermissions) {
      StoryCommentPermissions that = (StoryCommentPermissions) o;
      // Compares against any StoryCommentPermissions through its accessors; a null field matches
      // only null, so delete=null never equals delete=false.
      return ((this.delete == null) ? (that.delete() == null) : this.delete.equals(that.delete()))
           && ((this.edit == null) ? (that.edit() == null) : this.edit.equals(that.edit()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed as h = (h * 1000003) ^ fieldHash, using 0 for null; with both fields
    // null, h is 1000003 after delete and 1000003 * 1000003, which overflows to -721379959, after
    // edit.
    int h = 1;
    h *= 1000003;
    h ^= (this.delete == null) ? 0 : this.delete.hashCode();
    h *= 1000003;
    h ^= (this.edit == null) ? 0 : this.edit.hashCode();
    return h;
  }

}
