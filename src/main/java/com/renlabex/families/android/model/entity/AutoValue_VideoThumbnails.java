/*
 * Parcels four nullable URL strings, defaultUrl, medium, high and standard, each preceded by a 0/1
 * flag, and the CREATOR reads them back in the same order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_VideoThumbnails extends $AutoValue_VideoThumbnails {

  public static final Creator<AutoValue_VideoThumbnails> CREATOR
      = new Creator<AutoValue_VideoThumbnails>() {
    @Override
    public AutoValue_VideoThumbnails createFromParcel(Parcel in) {
      AutoValue_VideoThumbnails _result = new AutoValue_VideoThumbnails(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_VideoThumbnails[] newArray(int size) {
      return new AutoValue_VideoThumbnails[size];
    }
  };

  AutoValue_VideoThumbnails(
      String defaultUrl,
      String medium,
      String high,
      String standard) {
    super(defaultUrl, medium, high, standard);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // With only medium set, the parcel holds 1, 0, medium, 1, 1, and reading it back gives null
    // for the other three.
    if (defaultUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(defaultUrl());
    }
    if (medium() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(medium());
    }
    if (high() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(high());
    }
    if (standard() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(standard());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
