/*
 * A value class holding one nullable media item key, with equality and hashing based only on that
 * key and on any MediaBlock through its accessor.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MediaBlock extends MediaBlock {

  private final String mediaItemKey;

  $AutoValue_MediaBlock(
      String mediaItemKey) {
    this.mediaItemKey = mediaItemKey;
  }

  @SerializedName("media_item_key")
  @Override
  public String mediaItemKey() {
    return mediaItemKey;
  }

  @Override
  public String toString() {
    return "MediaBlock{"
        + "mediaItemKey=" + mediaItemKey
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MediaBlock, not just this subclass, because the comparison uses
    // that.mediaItemKey().
    if (o instanceof MediaBlock) {
      MediaBlock that = (MediaBlock) o;
      return (this.mediaItemKey == null ? that.mediaItemKey() == null : this.mediaItemKey.equals(that.mediaItemKey()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null key the result is 1 × 1000003 XOR 0, which is 1000003; otherwise the key's hash
    // is XORed into 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (mediaItemKey == null) ? 0 : mediaItemKey.hashCode();
    return h$;
  }

}
