/*
 * Announcement attached to a user, identified by id and tagged with a type. The only listed type
 * is "takeover", and its content sits in the nullable takeover().
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoValue
public abstract class UserAnnouncement implements Parcelable, Serializable {
  public static final String TYPE_TAKEOVER = "takeover";

  @Retention(RetentionPolicy.SOURCE)
  @StringDef({TYPE_TAKEOVER})
  public @interface Type {
  }

  public abstract String id();

  @Type public abstract String type();

  /**
   * May be null even when type() is "takeover", because nothing here ties the two together, so
   * check before use.
   */
  @Nullable public abstract TakeoverAnnouncement takeover();

  public static TypeAdapter<UserAnnouncement> typeAdapter(Gson gson) {
    return new $AutoValue_UserAnnouncement.GsonTypeAdapter(gson);
  }

  /**
   * id and type must be set before build(); takeover may be left out and stays null.
   */
  public static Builder builder() {
    return new $$AutoValue_UserAnnouncement.Builder();
  }

  public static UserAnnouncement create(String id, String type, TakeoverAnnouncement takeover) {
    return new AutoValue_UserAnnouncement(id, type, takeover);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setId(String id);

    public abstract Builder setType(@Type String type);

    public abstract Builder setTakeover(TakeoverAnnouncement takeover);

    public abstract UserAnnouncement build();
  }
}
