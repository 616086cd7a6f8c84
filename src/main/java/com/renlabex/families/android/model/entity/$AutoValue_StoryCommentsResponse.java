/*
 * Immutable value for one page of story comments: a list of comments and a next-page token, both
 * nullable, with toString, equals and hashCode derived from them.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_StoryCommentsResponse extends StoryCommentsResponse {

  /**
   * Stored as the reference passed in, not copied, so later changes to the caller's list show up
   * here and in equals and hashCode.
   */
  private final List<StoryComment> comments;
  private final String nextPageToken;

  $AutoValue_StoryCommentsResponse(
      List<StoryComment> comments,
      String nextPageToken) {
    this.comments = comments;
    this.nextPageToken = nextPageToken;
  }

  @Override
  public List<StoryComment> comments() {
    return comments;
  }

  /**
   * The JSON name next_page_token sits on this accessor; the comments accessor carries no such
   * annotation.
   */
  @SerializedName("next_page_token")
  @Override
  public String nextPageToken() {
    return nextPageToken;
  }

  @Override
  public String toString() {
    return "StoryCommentsResponse{"
        + "comments=" + comments + ", "
        + "nextPageToken=" + nextPageToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryCommentsResponse) {
      StoryCommentsResponse that = (StoryCommentsResponse) o;
      // List equality follows the list's own equals, so both element order and element equality
      // matter.
      return ((this.comments == null) ? (that.comments() == null) : this.comments.equals(that.comments()))
           && ((this.nextPageToken == null) ? (that.nextPageToken() == null) : this.nextPageToken.equals(that.nextPageToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Mixed as h = (h * 1000003) ^ fieldHash, with 0 for a null field.
    h ^= (this.comments == null) ? 0 : this.comments.hashCode();
    h *= 1000003;
    h ^= (this.nextPageToken == null) ? 0 : this.nextPageToken.hashCode();
    return h;
  }

}
