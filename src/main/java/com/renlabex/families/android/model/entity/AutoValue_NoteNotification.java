/*
 * Parcels three optional strings: action, noteId and commentId. Each is written as an int flag (0
 * present, 1 null) followed by the string when present. createFromParcel reads flag and value
 * pairs in the same order and passes them to the constructor.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_NoteNotification extends $AutoValue_NoteNotification {

  public static final Creator<AutoValue_NoteNotification> CREATOR
      = new Creator<AutoValue_NoteNotification>() {
    @Override
    public AutoValue_NoteNotification createFromParcel(Parcel in) {
      // Each readInt() is one field's flag. For action "reply", noteId "n1" and a null commentId,
      // the parcel is 0, "reply", 0, "n1", 1, and the three results are "reply", "n1" and null.
      AutoValue_NoteNotification _result = new AutoValue_NoteNotification(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_NoteNotification[] newArray(int size) {
      return new AutoValue_NoteNotification[size];
    }
  };

  AutoValue_NoteNotification(
      String action,
      String noteId,
      String commentId) {
    super(action, noteId, commentId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Flag 1 alone stands for null. Any flag other than 0 is read back as null.
    if (action() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(action());
    }
    if (noteId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(noteId());
    }
    if (commentId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(commentId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
