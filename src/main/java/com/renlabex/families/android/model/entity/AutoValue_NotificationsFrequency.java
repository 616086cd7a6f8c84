/*
 * Parcels a label/key pair of nullable strings. Each string is preceded by an int marker: 1 for
 * null, or 0 with the string following. createFromParcel consumes marker and value in the same
 * order, label first.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_NotificationsFrequency extends $AutoValue_NotificationsFrequency {

  public static final Creator<AutoValue_NotificationsFrequency> CREATOR
      = new Creator<AutoValue_NotificationsFrequency>() {
    @Override
    public AutoValue_NotificationsFrequency createFromParcel(Parcel in) {
      AutoValue_NotificationsFrequency _result = new AutoValue_NotificationsFrequency(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_NotificationsFrequency[] newArray(int size) {
      return new AutoValue_NotificationsFrequency[size];
    }
  };

  AutoValue_NotificationsFrequency(
      String label,
      String key) {
    super(label, key);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (label() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(label());
    }
    if (key() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(key());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
