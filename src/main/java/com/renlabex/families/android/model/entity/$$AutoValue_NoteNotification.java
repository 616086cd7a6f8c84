/*
 * Immutable note notification with a required action and note id and an optional comment id,
 * compared and hashed by all three. There is no Builder here; the constructor throws
 * NullPointerException on a null action or note id and accepts a null comment id.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_NoteNotification extends NoteNotification {

  private final String action;
  private final String noteId;
  private final String commentId;

  $$AutoValue_NoteNotification(String action, String noteId, String commentId) {
    if (action == null) {
      throw new NullPointerException("Null action");
    }
    this.action = action;
    if (noteId == null) {
      throw new NullPointerException("Null noteId");
    }
    this.noteId = noteId;
    this.commentId = commentId;
  }

  /**
   * Package-private accessor: action is hidden from callers outside this package but still takes
   * part in equals, hashCode and toString.
   */
  @Override
  String action() {
    return action;
  }

  @SerializedName("note_id")
  @Override
  public String noteId() {
    return noteId;
  }

  @SerializedName("comment_id")
  @Override
  public String commentId() {
    return commentId;
  }

  @Override
  public String toString() {
    return "NoteNotification{"
        + "action=" + action + ", "
        + "noteId=" + noteId + ", "
        + "commentId=" + commentId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NoteNotification) {
      NoteNotification that = (NoteNotification) o;
      return (this.action.equals(that.action()))
           && (this.noteId.equals(that.noteId()))
           && ((this.commentId == null) ? (that.commentId() == null) : this.commentId.equals(that.commentId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.action.hashCode();
    h *= 1000003;
    h ^= this.noteId.hashCode();
    h *= 1000003;
    // The fields are folded in the order action, noteId, commentId; a null commentId adds 0 after
    // the last multiply.
    h ^= (commentId == null) ? 0 : this.commentId.hashCode();
    return h;
  }

}
