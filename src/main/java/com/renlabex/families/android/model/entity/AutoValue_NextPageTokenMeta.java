/*
 * Parcels a single optional token string as an int flag, then the string when the flag is 0.
 * createFromParcel reads the flag and returns null for the string when it is not 0.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_NextPageTokenMeta extends $AutoValue_NextPageTokenMeta {

  public static final Creator<AutoValue_NextPageTokenMeta> CREATOR
      = new Creator<AutoValue_NextPageTokenMeta>() {
    @Override
    public AutoValue_NextPageTokenMeta createFromParcel(Parcel in) {
      // A parcel holding 0, "abc" yields token "abc". A parcel holding only 1 yields null without
      // reading a string.
      AutoValue_NextPageTokenMeta _result = new AutoValue_NextPageTokenMeta(
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_NextPageTokenMeta[] newArray(int size) {
      return new AutoValue_NextPageTokenMeta[size];
    }
  };

  AutoValue_NextPageTokenMeta(
      String nextPageToken) {
    super(nextPageToken);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writing only the flag for null keeps the reader from calling readString() for an absent
    // token.
    if (nextPageToken() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(nextPageToken());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
