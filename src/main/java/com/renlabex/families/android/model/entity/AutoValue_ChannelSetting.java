/*
 * Parcels a ChannelSetting as id, then type, then the nested ChannelSettingBoolean through
 * writeParcelable. CREATOR reads the same three values in the same order to rebuild it.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ChannelSetting extends $AutoValue_ChannelSetting {
  public static final Parcelable.Creator<AutoValue_ChannelSetting> CREATOR = new Parcelable.Creator<AutoValue_ChannelSetting>() {
    @Override
    public AutoValue_ChannelSetting createFromParcel(Parcel in) {
      // The nested setting is read with ChannelSetting's class loader, which must be able to load
      // the concrete class that writeParcelable recorded for booleanSetting.
      return new AutoValue_ChannelSetting(
          in.readString(),
          in.readString(),
          in.<ChannelSettingBoolean>readParcelable(ChannelSetting.class.getClassLoader()));
    }

    @Override
    public AutoValue_ChannelSetting[] newArray(int size) {
      return new AutoValue_ChannelSetting[size];
    }
  };

  AutoValue_ChannelSetting(
      String id,
      String type,
      ChannelSettingBoolean booleanSetting) {
    super(id, type, booleanSetting);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeString(type());
    dest.writeParcelable(booleanSetting(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
