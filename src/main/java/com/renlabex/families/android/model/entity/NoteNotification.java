/*
 * Push payload for a note event with the note id, an optional comment id and an action string. The
 * action is package-private and reaches other code only through notificationAction, which maps it
 * onto the NotificationAction constants.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class NoteNotification implements Parcelable {

  abstract String action();

  @SerializedName("note_id") public abstract String noteId();

  @Nullable @SerializedName("comment_id") public abstract String commentId();

  public static TypeAdapter<NoteNotification> typeAdapter(Gson gson) {
    return new AutoValue_NoteNotification.GsonTypeAdapter(gson);
  }

  /**
   * Unrecognised strings come back as "unknown". A null action throws NullPointerException in the
   * String switch of Helper.from.
   */
  public String notificationAction() {
    return NotificationAction.Helper.from(action());
  }
}
