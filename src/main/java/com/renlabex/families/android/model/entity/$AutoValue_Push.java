/*
 * Holds a push record's pushId and uri. The pushId accessor carries the JSON key push_id. It gives
 * value-based toString, equals and hashCode over both properties.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Push extends Push {

  private final String pushId;
  private final String uri;

  $AutoValue_Push(
      String pushId,
      String uri) {
    this.pushId = pushId;
    this.uri = uri;
  }

  /**
   * Names the JSON key for this property; uri carries no annotation.
   */
  @SerializedName("push_id")
  @Override
  public String pushId() {
    return pushId;
  }

  @Override
  public String uri() {
    return uri;
  }

  @Override
  public String toString() {
    return "Push{"
        + "pushId=" + pushId + ", "
        + "uri=" + uri
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Push) {
      Push that = (Push) o;
      // Both properties must match through their accessors. Two nulls count as equal.
      return ((this.pushId == null) ? (that.pushId() == null) : this.pushId.equals(that.pushId()))
           && ((this.uri == null) ? (that.uri() == null) : this.uri.equals(that.uri()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1. For each property it multiplies by 1000003 and XORs in that property's
    // hash, or 0 for null. With both null, int overflow gives -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (this.pushId == null) ? 0 : this.pushId.hashCode();
    h *= 1000003;
    h ^= (this.uri == null) ? 0 : this.uri.hashCode();
    return h;
  }

}
