/*
 * Immutable set of four thumbnail URL strings: defaultUrl, medium, high and standard. None of them
 * is required. Equality and hashing compare field by field, with null matching only null. The
 * Builder's setters accept null and build() always succeeds.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_VideoThumbnails extends VideoThumbnails {

  private final String defaultUrl;
  private final String medium;
  private final String high;
  private final String standard;

  $$AutoValue_VideoThumbnails(
      String defaultUrl,
      String medium,
      String high,
      String standard) {
    this.defaultUrl = defaultUrl;
    this.medium = medium;
    this.high = high;
    this.standard = standard;
  }

  @SerializedName("default")
  @Override
  public String defaultUrl() {
    return defaultUrl;
  }

  @Nullable
  @Override
  public String medium() {
    return medium;
  }

  @Nullable
  @Override
  public String high() {
    return high;
  }

  @Nullable
  @Override
  public String standard() {
    return standard;
  }

  @Override
  public String toString() {
    return "VideoThumbnails{"
        + "defaultUrl=" + defaultUrl + ", "
        + "medium=" + medium + ", "
        + "high=" + high + ", "
        + "standard=" + standard
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoThumbnails) {
      VideoThumbnails that = (VideoThumbnails) o;
      // Each URL is compared with String.equals, so differing case or a trailing slash makes two
      // thumbnail sets unequal.
      return ((this.defaultUrl == null) ? (that.defaultUrl() == null) : this.defaultUrl.equals(that.defaultUrl()))
           && ((this.medium == null) ? (that.medium() == null) : this.medium.equals(that.medium()))
           && ((this.high == null) ? (that.high() == null) : this.high.equals(that.high()))
           && ((this.standard == null) ? (that.standard() == null) : this.standard.equals(that.standard()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Four fold steps, one per field. With all fields null the result is 1 multiplied by 1000003
    // four times, wrapping on int overflow.
    int h = 1;
    h *= 1000003;
    h ^= (this.defaultUrl == null) ? 0 : this.defaultUrl.hashCode();
    h *= 1000003;
    h ^= (this.medium == null) ? 0 : this.medium.hashCode();
    h *= 1000003;
    h ^= (this.high == null) ? 0 : this.high.hashCode();
    h *= 1000003;
    h ^= (this.standard == null) ? 0 : this.standard.hashCode();
    return h;
  }

  static class Builder extends VideoThumbnails.Builder {
    private String defaultUrl;
    private String medium;
    private String high;
    private String standard;
    Builder() {
    }
    @Override
    public VideoThumbnails.Builder setDefaultUrl(String defaultUrl) {
      this.defaultUrl = defaultUrl;
      return this;
    }
    @Override
    public VideoThumbnails.Builder setMedium(String medium) {
      this.medium = medium;
      return this;
    }
    @Override
    public VideoThumbnails.Builder setHigh(String high) {
      this.high = high;
      return this;
    }
    @Override
    public VideoThumbnails.Builder setStandard(String standard) {
      this.standard = standard;
      return this;
    }
    @Override
    public VideoThumbnails build() {
      // No checks are made, so a thumbnail set with all four fields null is valid.
      VideoThumbnails result = new AutoValue_VideoThumbnails(
          this.defaultUrl,
          this.medium,
          this.high,
          this.standard);
      return result;
    }
  }

}
