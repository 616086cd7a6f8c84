/*
 * Immutable page of a video listing: a list of Video values plus an optional token bound to the
 * JSON key next_page_token. Equality and hashing cover both the list contents and the token, with
 * null matching only null. The Builder stores whatever it is given and build() never throws.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_VideosResponse extends VideosResponse {

  private final List<Video> videos;
  private final String nextPageToken;

  $$AutoValue_VideosResponse(
      List<Video> videos,
      String nextPageToken) {
    // Stores the caller's list reference without copying, so later edits to that list change this
    // response's equality and hash.
    this.videos = videos;
    this.nextPageToken = nextPageToken;
  }

  @Override
  public List<Video> videos() {
    return videos;
  }

  /**
   * A null token is held and compared like any other value. Nothing here tells "no token" apart
   * from an empty string.
   */
  @Nullable
  @SerializedName("next_page_token")
  @Override
  public String nextPageToken() {
    return nextPageToken;
  }

  @Override
  public String toString() {
    return "VideosResponse{"
        + "videos=" + videos + ", "
        + "nextPageToken=" + nextPageToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideosResponse) {
      VideosResponse that = (VideosResponse) o;
      // List.equals compares element by element in order through Video.equals, so the same videos
      // in another order are unequal.
      return ((this.videos == null) ? (that.videos() == null) : this.videos.equals(that.videos()))
           && ((this.nextPageToken == null) ? (that.nextPageToken() == null) : this.nextPageToken.equals(that.nextPageToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.videos == null) ? 0 : this.videos.hashCode();
    h *= 1000003;
    h ^= (this.nextPageToken == null) ? 0 : this.nextPageToken.hashCode();
    return h;
  }

  static class Builder extends VideosResponse.Builder {
    private List<Video> videos;
    private String nextPageToken;
    Builder() {
    }
    @Override
    public VideosResponse.Builder setVideos(List<Video> videos) {
      this.videos = videos;
      return this;
    }
    @Override
    public VideosResponse.Builder setNextPageToken(String nextPageToken) {
      this.nextPageToken = nextPageToken;
      return this;
    }
    @Override
    public VideosResponse build() {
      // Neither property is required, so an empty builder yields a response with a null list and a
      // null token.
      VideosResponse result = new AutoValue_VideosResponse(
          this.videos,
          this.nextPageToken);
      return result;
    }
  }

}
