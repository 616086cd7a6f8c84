/*
 * Push payload for a moment event with the moment id, an optional reaction id and an action
 * string. action() is package-private, so outside code reads the action only through
 * notificationAction.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class MomentNotification implements Parcelable  {
  @SerializedName("moment_id") public abstract String momentId();

  @Nullable @SerializedName("reaction_id") public abstract String reactionId();

  abstract String action();

  public static TypeAdapter<MomentNotification> typeAdapter(Gson gson) {
    return new AutoValue_MomentNotification.GsonTypeAdapter(gson);
  }

  /**
   * Normalises the raw action, so "edited" stays "edited" and "liked" becomes "unknown". A null
   * action would make the String switch in Helper.from throw NullPointerException.
   */
  public String notificationAction() {
    return NotificationAction.Helper.from(action());
  }
}
