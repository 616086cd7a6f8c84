/*
 * Lets a notification value with five optional strings travel through an Android Parcel.
 * writeToParcel writes each field in declaration order as an int flag, then the string if there is
 * one. CREATOR.createFromParcel reads the same sequence back into the constructor. Both sides must
 * keep the same field order and flag meaning, or every later field is read from the wrong
 * position.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_CommunityPostNotification extends $AutoValue_CommunityPostNotification {

  /**
   * Android looks for this field by the exact name CREATOR. Each readInt() consumes one presence
   * flag: 0 means a string follows, and any other value gives null without reading a string.
   */
  public static final Creator<AutoValue_CommunityPostNotification> CREATOR
      = new Creator<AutoValue_CommunityPostNotification>() {
    @Override
    public AutoValue_CommunityPostNotification createFromParcel(Parcel in) {
      AutoValue_CommunityPostNotification _result = new AutoValue_CommunityPostNotification(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_CommunityPostNotification[] newArray(int size) {
      return new AutoValue_CommunityPostNotification[size];
    }
  };

  AutoValue_CommunityPostNotification(
      String action,
      String postId,
      String channelId,
      String itemId,
      String commentId) {
    super(action, postId, channelId, itemId, commentId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Flag 1 marks null, and no string is written after it. With action "open" and the other
    // fields null, the parcel holds 0, "open", 1, 1, 1, 1.
    if (action() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(action());
    }
    if (postId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(postId());
    }
    if (channelId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(channelId());
    }
    if (itemId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(itemId());
    }
    if (commentId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(commentId());
    }
  }

  /**
   * Returning 0 reports that no file descriptors are among the written contents.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
