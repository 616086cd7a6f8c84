/*
 * Carries a moment notification's action, moment id and optional reaction id across an Android
 * Parcel. action and momentId go through plain writeString, while reactionId gets a leading flag,
 * 0 when present and 1 when null. CREATOR reads the three back in the same order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_MomentNotification extends $AutoValue_MomentNotification {

  public static final Creator<AutoValue_MomentNotification> CREATOR
      = new Creator<AutoValue_MomentNotification>() {
    @Override
    public AutoValue_MomentNotification createFromParcel(Parcel in) {
      return new AutoValue_MomentNotification(
          in.readString(),
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null
      );
    }

    @Override
    public AutoValue_MomentNotification[] newArray(int size) {
      return new AutoValue_MomentNotification[size];
    }
  };

  AutoValue_MomentNotification(
      String action,
      String momentId,
      String reactionId) {
    super(action, momentId, reactionId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(action());
    dest.writeString(momentId());
    // Only reactionId has a presence flag. For reactionId=null the stream ends with 1, and the
    // reader gives null without reading a string.
    if (reactionId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(reactionId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
