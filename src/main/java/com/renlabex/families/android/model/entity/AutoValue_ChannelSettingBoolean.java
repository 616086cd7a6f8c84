/*
 * Parcels a ChannelSettingBoolean as name followed by value encoded as an int. CREATOR reads them
 * back in that order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ChannelSettingBoolean extends $AutoValue_ChannelSettingBoolean {
  public static final Parcelable.Creator<AutoValue_ChannelSettingBoolean> CREATOR = new Parcelable.Creator<AutoValue_ChannelSettingBoolean>() {
    @Override
    public AutoValue_ChannelSettingBoolean createFromParcel(Parcel in) {
      return new AutoValue_ChannelSettingBoolean(
          in.readString(),
          in.readInt() == 1);
    }

    @Override
    public AutoValue_ChannelSettingBoolean[] newArray(int size) {
      return new AutoValue_ChannelSettingBoolean[size];
    }
  };

  AutoValue_ChannelSettingBoolean(
      String name,
      Boolean value) {
    super(name, value);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name());
    // true is written as 1 and false as 0. On reading, exactly 1 becomes true and any other int
    // becomes false.
    dest.writeInt(value() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
