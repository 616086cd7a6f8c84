/*
 * Declares the ArticleSource value type as an AutoValue class with five properties, including the
 * publication Date. builder() and typeAdapter() return the AutoValue_ArticleSource builder and the
 * Gson adapter. Like Article, it is Parcelable.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Publisher of an Article: its series, image and date.
 */
@AutoValue
public abstract class ArticleSource implements Parcelable {

  public abstract String id();

  /**
   * seriesId and imageUrl are annotated with the JSON keys series_id and image_url; the other
   * properties carry no key annotation.
   */
  @SerializedName("series_id") public abstract String seriesId();

  @SerializedName("image_url") public abstract String imageUrl();

  public abstract String title();

  /**
   * This is a java.util.Date; the parcel code writes it as a Serializable.
   */
  public abstract Date date();

  public static Builder builder() {
    return new AutoValue_ArticleSource.Builder();
  }

  /**
   * Each call returns a new adapter bound to the given Gson.
   */
  public static TypeAdapter<ArticleSource> typeAdapter(Gson gson) {
    return new AutoValue_ArticleSource.GsonTypeAdapter(gson);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setId(String id);

    public abstract Builder setSeriesId(String seriesId);

    public abstract Builder setImageUrl(String imageUrl);

    public abstract Builder setTitle(String title);

    public abstract Builder setDate(Date date);

    public abstract ArticleSource build();
  }
}
