/*
 * Declares the Article value type as an AutoValue class. Six abstract accessors define its
 * properties. builder() returns the AutoValue_Article builder, and typeAdapter() returns the Gson
 * adapter bound to the given Gson. The type is Parcelable, so instances can be passed through
 * Android parcels.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Article item of a channel, linking to its source and target page.
 */
@AutoValue
public abstract class Article implements Parcelable {

  public abstract String id();

  public abstract ArticleSource source();

  public abstract List<Media> media();

  public abstract String title();

  public abstract String description();

  /**
   * Only this property carries SerializedName, which maps it to the JSON key target_url; the other
   * accessors have no such annotation.
   */
  @SerializedName("target_url") public abstract String targetUrl();

  public static Builder builder() {
    return new AutoValue_Article.Builder();
  }

  /**
   * Each call creates a new adapter bound to the Gson passed in.
   */
  public static TypeAdapter<Article> typeAdapter(Gson gson) {
    return new AutoValue_Article.GsonTypeAdapter(gson);
  }

  /**
   * The setters return the builder so that calls can be chained, ending with build().
   */
  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setId(String id);

    public abstract Builder setSource(ArticleSource source);

    public abstract Builder setMedia(List<Media> media);

    public abstract Builder setTitle(String title);

    public abstract Builder setDescription(String description);

    public abstract Builder setTargetUrl(String targetUrl);

    public abstract Article build();
  }
}
