/*
 * Wraps a single LatestActivity as an immutable value, with equality, hash and text form taken
 * from it alone; the nested Builder stores it through setLatestActivity, and build passes it to
 * AutoValue_LatestActivityResponse, accepting null.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_LatestActivityResponse extends LatestActivityResponse {

  private final LatestActivity latestActivity;

  $$AutoValue_LatestActivityResponse(
      LatestActivity latestActivity) {
    this.latestActivity = latestActivity;
  }

  /**
   * The Gson annotation records latest_activity as the serialized key for the wrapped value.
   */
  @SerializedName("latest_activity")
  @Override
  public LatestActivity latestActivity() {
    return latestActivity;
  }

  @Override
  public String toString() {
    return "LatestActivityResponse{"
        + "latestActivity=" + latestActivity
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LatestActivityResponse) {
      LatestActivityResponse that = (LatestActivityResponse) o;
      return ((this.latestActivity == null) ? (that.latestActivity() == null) : this.latestActivity.equals(that.latestActivity()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null latestActivity gives 1 * 1000003 ^ 0 = 1000003; otherwise the wrapped object's own
    // hash is mixed in.
    h ^= (this.latestActivity == null) ? 0 : this.latestActivity.hashCode();
    return h;
  }

  static class Builder extends LatestActivityResponse.Builder {
    private LatestActivity latestActivity;
    Builder() {
    }
    @Override
    public LatestActivityResponse.Builder setLatestActivity(LatestActivity latestActivity) {
      this.latestActivity = latestActivity;
      return this;
    }
    @Override
    public LatestActivityResponse build() {
      LatestActivityResponse result = new AutoValue_LatestActivityResponse(
          this.latestActivity);
      return result;
    }
  }

}
