/*
 * Models a sticker read by Gson or built with the Builder, and adapts it to Media through asMedia
 * so it can sit in a media list.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Sticker implements Parcelable {

  public abstract String id();

  @SerializedName("collection_name") public abstract String collectionName();

  public abstract String label();

  @SerializedName("icon_url") public abstract String iconUrl();

  @SerializedName("icon_thumb_url") public abstract String iconThumbUrl();

  /**
   * Entry point for building a sticker in code rather than from JSON.
   */
  public static Builder builder() {
    return new AutoValue_Sticker.Builder();
  }

  public static TypeAdapter<Sticker> typeAdapter(Gson gson) {
    return new AutoValue_Sticker.GsonTypeAdapter(gson);
  }

  /**
   * The sticker as a medium of type sticker, so it shows among a comment's media.
   */
  public Media asMedia() {
    // iconUrl serves as both the original and the resized URL, iconThumbUrl as the thumbnail, and
    // the medium keeps the sticker's id; collectionName and label are not carried over. The medium
    // is built already marked resolved.
    return Media.builder()
        .setId(id())
        .setOriginalUrl(iconUrl())
        .setResizedUrl(iconUrl())
        .setThumbUrl(iconThumbUrl())
        .setType(Media.MEDIA_TYPE_STICKER)
        .setIsResolved(true)
        .build();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setId(String id);

    public abstract Builder setCollectionName(String collectionName);

    public abstract Builder setLabel(String label);

    public abstract Builder setIconUrl(String iconUrl);

    public abstract Builder setIconThumbUrl(String iconThumbUrl);

    public abstract Sticker build();
  }
}
