/*
 * Immutable wrapper for an optional paging token read under the next_page_token key, with
 * null-safe equals and hashCode and a Builder that accepts any input. build succeeds even when
 * setNextPageToken was never called, giving a null token.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_NextPageTokenMeta extends NextPageTokenMeta {

  private final String nextPageToken;

  $$AutoValue_NextPageTokenMeta(String nextPageToken) {
    this.nextPageToken = nextPageToken;
  }

  @SerializedName("next_page_token")
  @Override
  public String nextPageToken() {
    return nextPageToken;
  }

  @Override
  public String toString() {
    return "NextPageTokenMeta{"
        + "nextPageToken=" + nextPageToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NextPageTokenMeta) {
      NextPageTokenMeta that = (NextPageTokenMeta) o;
      // A null token equals only another null token.
      return ((this.nextPageToken == null) ? (that.nextPageToken() == null) : this.nextPageToken.equals(that.nextPageToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null token hashes to 1000003, since 1 * 1000003 XOR 0 leaves the product unchanged.
    h ^= (nextPageToken == null) ? 0 : this.nextPageToken.hashCode();
    return h;
  }

  static class Builder extends NextPageTokenMeta.Builder {
    private String nextPageToken;
    @Override
    public NextPageTokenMeta.Builder setNextPageToken(String nextPageToken) {
      this.nextPageToken = nextPageToken;
      return this;
    }
    @Override
    public NextPageTokenMeta build() {
      return new AutoValue_NextPageTokenMeta(
          this.nextPageToken);
    }
  }

}
