/*
 * Notification payload that names a centre, a story and a comment by id. It is Parcelable so it
 * can be placed in a Bundle.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class StoryNotification implements Parcelable {
  @SerializedName("centre_id") public abstract String centreId();
  @SerializedName("story_id") public abstract String storyId();
  @SerializedName("comment_id") public abstract String commentId();
  /**
   * The raw action string stays package-private; outside code reads it only through
   * notificationAction().
   */
  abstract String action();

  public static TypeAdapter<StoryNotification> typeAdapter(Gson gson) {
    return new $AutoValue_StoryNotification.GsonTypeAdapter(gson);
  }

  /**
   * Converts the raw action with NotificationAction.Helper.from and returns whatever string that
   * helper gives back.
   */
  public String notificationAction() {
    return NotificationAction.Helper.from(action());
  }
}
