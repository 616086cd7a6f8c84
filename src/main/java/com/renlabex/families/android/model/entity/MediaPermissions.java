/*
 * Immutable pair of save and share flags for a media item. It is read from JSON through the type
 * adapter, or built in code through create, createDefault or the Builder.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class MediaPermissions implements Parcelable, Serializable {

  public abstract Boolean save();

  public abstract Boolean share();

  /**
   * Denies both saving and sharing.
   */
  public static MediaPermissions createDefault() {
    return create(false, false);
  }

  public static MediaPermissions create(boolean save, boolean share) {
    return new AutoValue_MediaPermissions(share, save);
  }

  public static MediaPermissions.Builder builder() {
    return new AutoValue_MediaPermissions.Builder();
  }

  public static TypeAdapter<MediaPermissions> typeAdapter(Gson gson) {
    return new AutoValue_MediaPermissions.GsonTypeAdapter(gson);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract MediaPermissions.Builder setSave(Boolean allowSave);

    public abstract MediaPermissions.Builder setShare(Boolean allowShare);

    public abstract MediaPermissions build();
  }
}
