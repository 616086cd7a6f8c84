/*
 * Immutable video record with a description, id, title, duration and thumbnail set. Only id must
 * be non-null, and it is checked in both the constructor and Builder.setId. The @SerializedName
 * annotation ties thumbnailUrls to the JSON key thumbnail_urls. equals and hashCode go through all
 * five fields in declaration order, treating null as equal only to null and hashing it as 0. The
 * Builder gathers values through chained setters, and build() passes them in constructor order to
 * AutoValue_Video.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_Video extends Video {

  private final String description;
  private final String id;
  private final String title;
  /**
   * Boxed Integer, so a missing duration stays null instead of turning into 0.
   */
  private final Integer duration;
  private final VideoThumbnails thumbnailUrls;

  $$AutoValue_Video(
      String description,
      String id,
      String title,
      Integer duration,
      VideoThumbnails thumbnailUrls) {
    this.description = description;
    // Checked after description is stored but before the remaining fields. A null id throws
    // NullPointerException and no object results.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.title = title;
    this.duration = duration;
    this.thumbnailUrls = thumbnailUrls;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public Integer duration() {
    return duration;
  }

  @Nullable
  @SerializedName("thumbnail_urls")
  @Override
  public VideoThumbnails thumbnailUrls() {
    return thumbnailUrls;
  }

  @Override
  public String toString() {
    return "Video{"
        + "description=" + description + ", "
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "duration=" + duration + ", "
        + "thumbnailUrls=" + thumbnailUrls
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Video) {
      Video that = (Video) o;
      // All five fields must match. Two videos with the same id but different titles are unequal.
      return ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && this.id.equals(that.id())
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.duration == null) ? (that.duration() == null) : this.duration.equals(that.duration()))
           && ((this.thumbnailUrls == null) ? (that.thumbnailUrls() == null) : this.thumbnailUrls.equals(that.thumbnailUrls()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same fold as elsewhere: start at 1, then for each field multiply by 1000003 and XOR in its
    // hash. A video whose only set field is id therefore still mixes in four zero terms around the
    // id hash.
    int h = 1;
    h *= 1000003;
    h ^= (this.description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (this.duration == null) ? 0 : this.duration.hashCode();
    h *= 1000003;
    h ^= (this.thumbnailUrls == null) ? 0 : this.thumbnailUrls.hashCode();
    return h;
  }

  static class Builder extends Video.Builder {
    private String description;
    private String id;
    private String title;
    private Integer duration;
    private VideoThumbnails thumbnailUrls;
    Builder() {
    }
    @Override
    public Video.Builder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public Video.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Video.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public Video.Builder setDuration(Integer duration) {
      this.duration = duration;
      return this;
    }
    @Override
    public Video.Builder setThumbnailUrls(VideoThumbnails thumbnailUrls) {
      this.thumbnailUrls = thumbnailUrls;
      return this;
    }
    @Override
    public Video build() {
      // Only id is required, so a video with every other field null still builds.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The argument order must follow the constructor: description, id, title, duration,
      // thumbnailUrls. Swapping two of the String arguments would still compile but would silently
      // mix up the fields.
      Video result = new AutoValue_Video(
          this.description,
          this.id,
          this.title,
          this.duration,
          this.thumbnailUrls);
      return result;
    }
  }

}
