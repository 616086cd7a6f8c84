/*
 * Wraps a single comment and delegates equality, hashing and text form to it. Two wrappers match
 * when their comments are equal or both null.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Comment;
import com.renlabex.families.android.model.Model;

public final class CommentResponse extends Model {

  public CommentResponse(Comment comment) {
    this.comment = comment;
  }

  public final Comment comment;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CommentResponse that = (CommentResponse) o;

    return comment != null ? comment.equals(that.comment) : that.comment == null;

  }

  @Override
  public int hashCode() {
    // A null comment hashes to 0, which agrees with equals treating two nulls as equal.
    return comment != null ? comment.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "CommentResponse{" +
      "comment=" + comment +
      '}';
  }
}
