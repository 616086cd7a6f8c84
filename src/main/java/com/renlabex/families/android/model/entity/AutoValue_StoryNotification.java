/*
 * Lets a StoryNotification of four strings (centreId, storyId, commentId and action) travel
 * through an Android Parcel. writeToParcel writes each field as an int marker: 0 followed by the
 * string, or 1 alone for null. CREATOR reads the fields back in the same order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_StoryNotification extends $AutoValue_StoryNotification {

  public static final Creator<AutoValue_StoryNotification> CREATOR
      = new Creator<AutoValue_StoryNotification>() {
    @Override
    public AutoValue_StoryNotification createFromParcel(Parcel in) {
      // Java evaluates these arguments left to right, which keeps the reads in write order. For
      // example, centreId "a" with the other three null is read from 0, "a", 1, 1, 1.
      AutoValue_StoryNotification _result = new AutoValue_StoryNotification(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_StoryNotification[] newArray(int size) {
      return new AutoValue_StoryNotification[size];
    }
  };

  AutoValue_StoryNotification(
      String centreId,
      String storyId,
      String commentId,
      String action) {
    super(centreId, storyId, commentId, action);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (centreId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(centreId());
    }
    if (storyId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(storyId());
    }
    if (commentId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(commentId());
    }
    if (action() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(action());
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are held, so no content flags are reported.
    return 0;
  }
}
