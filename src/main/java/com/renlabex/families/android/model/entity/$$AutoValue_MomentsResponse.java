/*
 * Immutable pair of a required list of moments and an optional NotificationDateMeta, with
 * value-based equals, hashCode and toString plus a Builder. The list is rejected when null by both
 * the constructor and setMoments. The meta may stay null and is compared and hashed null-safely.
 */
package com.renlabex.families.android.model.entity;

import java.util.List;

abstract class $$AutoValue_MomentsResponse extends MomentsResponse {

  private final List<Moment> moments;
  private final NotificationDateMeta meta;

  $$AutoValue_MomentsResponse(List<Moment> moments, NotificationDateMeta meta) {
    if (moments == null) {
      throw new NullPointerException("Null moments");
    }
    // Keeps the caller's list reference as given, and equals and hashCode read that same list.
    this.moments = moments;
    this.meta = meta;
  }

  @Override
  public List<Moment> moments() {
    return moments;
  }

  @Override
  public NotificationDateMeta meta() {
    return meta;
  }

  @Override
  public String toString() {
    return "MomentsResponse{"
        + "moments=" + moments + ", "
        + "meta=" + meta
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MomentsResponse) {
      MomentsResponse that = (MomentsResponse) o;
      // List.equals compares elements in order, so the same moments in another order are not
      // equal; a null meta only equals another null meta.
      return (this.moments.equals(that.moments()))
           && ((this.meta == null) ? (that.meta() == null) : this.meta.equals(that.meta()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.moments.hashCode();
    h *= 1000003;
    // A null meta contributes 0, so the hash is then (1000003 XOR moments.hashCode()) * 1000003,
    // with int overflow wrapping.
    h ^= (meta == null) ? 0 : this.meta.hashCode();
    return h;
  }

  static class Builder extends MomentsResponse.Builder {
    private List<Moment> moments;
    private NotificationDateMeta meta;
    @Override
    public MomentsResponse.Builder setMoments(List<Moment> moments) {
      if (moments == null) {
        throw new NullPointerException("Null moments");
      }
      this.moments = moments;
      return this;
    }
    @Override
    public MomentsResponse.Builder setMeta(NotificationDateMeta meta) {
      this.meta = meta;
      return this;
    }
    @Override
    public MomentsResponse build() {
      String missing = "";
      // Only a list that was never set ends up here, because setMoments throws on null; meta is
      // not checked because it is optional.
      if (this.moments == null) {
        missing += " moments";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MomentsResponse(
          this.moments,
          this.meta);
    }
  }

}
