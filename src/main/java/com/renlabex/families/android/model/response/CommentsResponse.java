/*
 * Holds a list of comments. equals and hashCode depend only on that list, so the order of the
 * comments affects equality.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Comment;
import com.renlabex.families.android.model.Model;

import java.util.List;

public final class CommentsResponse extends Model {

  public CommentsResponse(List<Comment> comments) {
    this.comments = comments;
  }

  public final List<Comment> comments;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CommentsResponse that = (CommentsResponse) o;

    // Two null lists are equal, but a null list never equals an empty one.
    return comments != null ? comments.equals(that.comments) : that.comments == null;

  }

  @Override
  public int hashCode() {
    return comments != null ? comments.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "CommentsResponse{" +
      "comments=" + comments +
      '}';
  }
}
