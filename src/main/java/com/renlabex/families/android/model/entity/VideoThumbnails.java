/*
 * Thumbnail URLs for a video, one per quality name. Video.safeLargeImageUrl reads them in the
 * order high, medium, default, standard.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class VideoThumbnails implements Parcelable {
  @SerializedName("default") public abstract String defaultUrl();
  @Nullable public abstract String medium();
  @Nullable public abstract String high();
  @Nullable public abstract String standard();

  public static TypeAdapter<VideoThumbnails> typeAdapter(Gson gson) {
    return new $AutoValue_VideoThumbnails.GsonTypeAdapter(gson);
  }

  /**
   * build() requires setDefaultUrl; the other setters may be skipped and leave their value null.
   */
  public static Builder builder() {
    return new $$AutoValue_VideoThumbnails.Builder();
  }

  public static VideoThumbnails create(String defaultUrl, String medium, String high,
      String standard) {
    return new AutoValue_VideoThumbnails(defaultUrl, medium, high, standard);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setDefaultUrl(String defaultUrl);

    public abstract Builder setMedium(String medium);

    public abstract Builder setHigh(String high);

    public abstract Builder setStandard(String standard);

    public abstract VideoThumbnails build();
  }
}
