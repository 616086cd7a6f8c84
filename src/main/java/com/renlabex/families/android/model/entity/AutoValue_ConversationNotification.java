/*
 * Parcels a notification value with five optional strings. writeToParcel and
 * CREATOR.createFromParcel walk the same field sequence, each field as an int presence flag
 * optionally followed by its string. Reordering or adding a field means changing both sides
 * together.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_ConversationNotification extends $AutoValue_ConversationNotification {

  public static final Creator<AutoValue_ConversationNotification> CREATOR
      = new Creator<AutoValue_ConversationNotification>() {
    @Override
    public AutoValue_ConversationNotification createFromParcel(Parcel in) {
      // Arguments are evaluated left to right, so each flag-and-string pair is consumed in the
      // order writeToParcel produced it. Only a flag of exactly 0 leads to a readString().
      AutoValue_ConversationNotification _result = new AutoValue_ConversationNotification(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_ConversationNotification[] newArray(int size) {
      return new AutoValue_ConversationNotification[size];
    }
  };

  AutoValue_ConversationNotification(
      String action,
      String postId,
      String channelId,
      String itemId,
      String commentId) {
    super(action, postId, channelId, itemId, commentId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // With every field null the parcel holds just five 1s and no strings. The reader then takes
    // five flags and builds an instance whose fields are all null.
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

  @Override
  public int describeContents() {
    return 0;
  }
}
