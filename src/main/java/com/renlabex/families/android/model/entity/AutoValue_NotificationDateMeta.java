/*
 * Makes the single nullable Date parcelable. writeToParcel writes an int marker: 1 for null, or 0
 * followed by the Date as a Serializable. CREATOR reads the marker first and reads the Date only
 * after a 0, so both sides must keep this order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.Date;

final class AutoValue_NotificationDateMeta extends $AutoValue_NotificationDateMeta {

  public static final Creator<AutoValue_NotificationDateMeta> CREATOR
      = new Creator<AutoValue_NotificationDateMeta>() {
    @Override
    public AutoValue_NotificationDateMeta createFromParcel(Parcel in) {
      // A marker of 0 means a serialized Date follows. Any other marker yields null and reads
      // nothing more.
      AutoValue_NotificationDateMeta _result = new AutoValue_NotificationDateMeta(
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null
      );
      return _result;
    }

    @Override
    public AutoValue_NotificationDateMeta[] newArray(int size) {
      return new AutoValue_NotificationDateMeta[size];
    }
  };

  AutoValue_NotificationDateMeta(
      Date notificationDate) {
    super(notificationDate);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (notificationDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(notificationDate());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
