/*
 * Makes ChannelSettingsGroup parcelable. The optional title and description are each written as a
 * marker int plus an optional string, followed by the settings list. CREATOR reads them back in
 * the same order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_ChannelSettingsGroup extends $AutoValue_ChannelSettingsGroup {

  public static final Creator<AutoValue_ChannelSettingsGroup> CREATOR
      = new Creator<AutoValue_ChannelSettingsGroup>() {
    @Override
    public AutoValue_ChannelSettingsGroup createFromParcel(Parcel in) {
      // The list read is unchecked: readArrayList returns a raw ArrayList, which is cast to
      // List<ChannelSetting>.
      @SuppressWarnings("unchecked")
      AutoValue_ChannelSettingsGroup _result = new AutoValue_ChannelSettingsGroup(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          (List<ChannelSetting>) in.readArrayList(ChannelSettingsGroup.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_ChannelSettingsGroup[] newArray(int size) {
      return new AutoValue_ChannelSettingsGroup[size];
    }
  };

  AutoValue_ChannelSettingsGroup(
      String title,
      String description,
      List<ChannelSetting> settings) {
    super(title, description, settings);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A marker of 1 means null; 0 is followed by the string.
    if (title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
    if (description() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(description());
    }
    // The settings list carries no marker; writeList pairs with readArrayList on the reading side.
    dest.writeList(settings());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
