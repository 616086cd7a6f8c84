/*
 * Carries a TakeoverAction of five strings (title, type, tintColor, backgroundColor and
 * destinationUri) across an Android Parcel. Each field is written as an int marker: 0 then the
 * string, or 1 alone for null. CREATOR reads the markers and strings back in the same field order,
 * so the two sequences must change together.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_TakeoverAction extends $AutoValue_TakeoverAction {

  public static final Creator<AutoValue_TakeoverAction> CREATOR
      = new Creator<AutoValue_TakeoverAction>() {
    @Override
    public AutoValue_TakeoverAction createFromParcel(Parcel in) {
      // Arguments are evaluated left to right, matching writeToParcel. For example, title "Go" and
      // type "link" with the rest null are read back from 0, "Go", 0, "link", 1, 1, 1.
      AutoValue_TakeoverAction _result = new AutoValue_TakeoverAction(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_TakeoverAction[] newArray(int size) {
      return new AutoValue_TakeoverAction[size];
    }
  };

  AutoValue_TakeoverAction(
      String title,
      String type,
      String tintColor,
      String backgroundColor,
      String destinationUri) {
    super(title, type, tintColor, backgroundColor, destinationUri);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The marker lets null survive the round trip without depending on how Parcel encodes a null
    // string.
    if (title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
    if (type() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(type());
    }
    if (tintColor() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(tintColor());
    }
    if (backgroundColor() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(backgroundColor());
    }
    if (destinationUri() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(destinationUri());
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are held, so no content flags are reported.
    return 0;
  }
}
