/*
 * Parcels a UserAnnouncement as the id, then the type with a 0/1 null flag, then the takeover
 * parcelable, and the CREATOR reads the three back in that order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_UserAnnouncement extends $AutoValue_UserAnnouncement {

  public static final Creator<AutoValue_UserAnnouncement> CREATOR
      = new Creator<AutoValue_UserAnnouncement>() {
    @Override
    public AutoValue_UserAnnouncement createFromParcel(Parcel in) {
      // id is read without a flag because writeToParcel writes it directly. TakeoverAnnouncement
      // resolves through UserAnnouncement's class loader.
      AutoValue_UserAnnouncement _result = new AutoValue_UserAnnouncement(
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          (TakeoverAnnouncement) in.readParcelable(UserAnnouncement.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_UserAnnouncement[] newArray(int size) {
      return new AutoValue_UserAnnouncement[size];
    }
  };

  AutoValue_UserAnnouncement(
      String id,
      String type,
      TakeoverAnnouncement takeover) {
    super(id, type, takeover);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must match the CREATOR: id, then the flagged type, then takeover.
    dest.writeString(id());
    if (type() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(type());
    }
    dest.writeParcelable(takeover(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
