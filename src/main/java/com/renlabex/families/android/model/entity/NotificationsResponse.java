/*
 * Holds one page of notifications plus the token for the next page. It is read from JSON only
 * through typeAdapter and has no builder and no parcel support.
 */
package com.renlabex.families.android.model.entity;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the activity stream.
 */
@AutoValue
public abstract class NotificationsResponse {

  public abstract List<Notification> notifications();

  /**
   * Read from "next_page_token" and may be null.
   */
  @Nullable @SerializedName("next_page_token") public abstract String nextPageToken();

  public static TypeAdapter<NotificationsResponse> typeAdapter(Gson gson) {
    return new AutoValue_NotificationsResponse.GsonTypeAdapter(gson);
  }
}
