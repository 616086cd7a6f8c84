/*
 * Holds one Date, read from the JSON key "notification_date", as a parcelable value built through
 * Builder.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Meta of a feed page: the date of the newest notification it covers.
 */
@AutoValue
public abstract class NotificationDateMeta implements Parcelable {

  @SerializedName("notification_date") public abstract Date notificationDate();

  public static Builder builder() {
    return new AutoValue_NotificationDateMeta.Builder();
  }

  public static TypeAdapter<NotificationDateMeta> typeAdapter(Gson gson) {
    return new AutoValue_NotificationDateMeta.GsonTypeAdapter(gson);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setNotificationDate(Date notificationDate);

    /**
     * Fails if setNotificationDate was never called, since the accessor is not marked Nullable.
     */
    public abstract NotificationDateMeta build();
  }
}
