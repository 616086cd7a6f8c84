/*
 * Parcels a preference record of four fields in a fixed order: id as a plain string, then type
 * behind a 0/1 null marker, then the boolean and single-select sub-preferences as nested
 * Parcelables. createFromParcel reads back in exactly the order writeToParcel writes, so a change
 * on one side must be mirrored on the other.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_NotificationPreference extends $AutoValue_NotificationPreference {

  public static final Creator<AutoValue_NotificationPreference> CREATOR
      = new Creator<AutoValue_NotificationPreference>() {
    @Override
    public AutoValue_NotificationPreference createFromParcel(Parcel in) {
      AutoValue_NotificationPreference _result = new AutoValue_NotificationPreference(
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          (BooleanPreference) in.readParcelable(NotificationPreference.class.getClassLoader()),
          (SingleSelectPreference) in.readParcelable(NotificationPreference.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_NotificationPreference[] newArray(int size) {
      return new AutoValue_NotificationPreference[size];
    }
  };

  AutoValue_NotificationPreference(
      String id,
      String type,
      BooleanPreference boolean_,
      SingleSelectPreference singleSelect) {
    super(id, type, boolean_, singleSelect);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id gets no null marker because Parcel.writeString accepts null and readString returns it.
    dest.writeString(id());
    if (type() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(type());
    }
    dest.writeParcelable(boolean_(), flags);
    dest.writeParcelable(singleSelect(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
