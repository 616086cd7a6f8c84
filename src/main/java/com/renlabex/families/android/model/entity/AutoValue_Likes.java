/*
 * Parcels an optional title, an int count and a boolean value. title uses a presence flag (0
 * present, 1 null). count is written as a plain int. The boolean is stored as 1 or 0.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_Likes extends $AutoValue_Likes {

  public static final Creator<AutoValue_Likes> CREATOR
      = new Creator<AutoValue_Likes>() {
    @Override
    public AutoValue_Likes createFromParcel(Parcel in) {
      // The boolean is rebuilt as readInt() == 1, so any stored value other than 1 reads as false.
      AutoValue_Likes _result = new AutoValue_Likes(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt(),
          in.readInt() == 1
      );
      return _result;
    }

    @Override
    public AutoValue_Likes[] newArray(int size) {
      return new AutoValue_Likes[size];
    }
  };

  AutoValue_Likes(
      String title,
      int count,
      boolean value) {
    super(title, count, value);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
    // count is a primitive, so it needs no presence flag.
    dest.writeInt(count());
    dest.writeInt(value() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
