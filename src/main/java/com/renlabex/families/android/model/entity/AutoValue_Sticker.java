/*
 * Parcels a Sticker's id, collection name, label and two icon URLs, writing and reading the five
 * strings in one fixed order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_Sticker extends $AutoValue_Sticker {

  public static final Creator<AutoValue_Sticker> CREATOR
      = new Creator<AutoValue_Sticker>() {
    @Override
    public AutoValue_Sticker createFromParcel(Parcel in) {
      // The id is read bare, and each of the other four strings follows an int flag where 0 means
      // a string follows and 1 means null. For example, a sticker with only an id and a label
      // writes id, 1, 0, label, 1, 1.
      AutoValue_Sticker _result = new AutoValue_Sticker(
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_Sticker[] newArray(int size) {
      return new AutoValue_Sticker[size];
    }
  };

  AutoValue_Sticker(
      String id,
      String collectionName,
      String label,
      String iconUrl,
      String iconThumbUrl) {
    super(id, collectionName, label, iconUrl, iconThumbUrl);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // No flag precedes the id, which matches the bare readString in createFromParcel.
    dest.writeString(id());
    if (collectionName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(collectionName());
    }
    if (label() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(label());
    }
    if (iconUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(iconUrl());
    }
    if (iconThumbUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(iconThumbUrl());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
