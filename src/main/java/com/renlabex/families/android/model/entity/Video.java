/*
 * Video entry with description, id, title, duration and optional thumbnail URLs. Two helpers turn
 * missing values into defaults callers can use directly.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.renlabex.families.android.utility.Objects;

@AutoValue
public abstract class Video implements Parcelable {
  public abstract String description();
  public abstract String id();
  public abstract String title();
  public abstract Integer duration();
  @SerializedName("thumbnail_urls") @Nullable public abstract VideoThumbnails thumbnailUrls();

  /**
   * Unboxes duration() and falls back to 0 if it is null, so callers get a plain int. For example,
   * 95 gives 95 and null gives 0.
   */
  public int safeDuration() {
    Integer durationValue = duration();
    return durationValue != null ? durationValue : 0;
  }

  /**
   * Hands high, medium, defaultUrl and standard, in that order, to Objects.firstNonNull. For
   * example, with high null and medium "m", it returns "m".
   */
  public String safeLargeImageUrl() {
    VideoThumbnails thumbnails = thumbnailUrls();
    if (thumbnails != null) {
      return Objects.firstNonNull(thumbnails.high(), thumbnails.medium(), thumbnails.defaultUrl(),
          thumbnails.standard());
    }
    // Reached only when thumbnailUrls() is null, so the caller must handle a null URL.
    return null;
  }

  public static TypeAdapter<Video> typeAdapter(Gson gson) {
    return new $AutoValue_Video.GsonTypeAdapter(gson);
  }

  public static Builder builder() {
    return new $$AutoValue_Video.Builder();
  }

  public static Video create(String description, String id, String title, Integer duration,
      VideoThumbnails thumbnailUrls) {
    return new AutoValue_Video(description, id, title, duration, thumbnailUrls);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setDescription(String description);

    public abstract Builder setId(String id);

    public abstract Builder setTitle(String title);

    public abstract Builder setDuration(Integer duration);

    public abstract Builder setThumbnailUrls(VideoThumbnails thumbnailUrls);

    public abstract Video build();
  }
}
