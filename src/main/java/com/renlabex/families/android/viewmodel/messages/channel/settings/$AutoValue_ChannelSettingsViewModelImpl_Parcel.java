/*
 * Immutable value holder for a channel id and its settings groups. The constructor rejects nulls,
 * and equals, hashCode and toString are based on the two values; the parcelable subclass adds
 * reading and writing through Android parcels.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import com.renlabex.families.android.model.entity.ChannelSettingsGroup;

import java.util.List;

abstract class $AutoValue_ChannelSettingsViewModelImpl_Parcel extends ChannelSettingsViewModelImpl.Parcel {
  private final String channelId;
  private final List<ChannelSettingsGroup> settingsGroups;

  $AutoValue_ChannelSettingsViewModelImpl_Parcel(
      String channelId,
      List<ChannelSettingsGroup> settingsGroups) {
    // Both fields are required: a null for either throws NullPointerException here, so the
    // accessors never return null.
    if (channelId == null) {
      throw new NullPointerException("Null channelId");
    }
    this.channelId = channelId;
    if (settingsGroups == null) {
      throw new NullPointerException("Null settingsGroups");
    }
    this.settingsGroups = settingsGroups;
  }

  @Override
  String channelId() {
    return channelId;
  }

  @Override
  List<ChannelSettingsGroup> settingsGroups() {
    return settingsGroups;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "channelId=" + channelId + ", "
        + "settingsGroups=" + settingsGroups
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any ChannelSettingsViewModelImpl.Parcel and compares through its accessors
    // rather than its fields, so instances of different subclasses that hold equal values are
    // equal.
    if (o instanceof ChannelSettingsViewModelImpl.Parcel) {
      ChannelSettingsViewModelImpl.Parcel that = (ChannelSettingsViewModelImpl.Parcel) o;
      return (this.channelId.equals(that.channelId()))
           && (this.settingsGroups.equals(that.settingsGroups()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Folds each field in turn: h = ((1 * 1000003) ^ channelId.hashCode()) * 1000003 ^
    // settingsGroups.hashCode(), with int overflow wrapping silently, which keeps hashCode
    // consistent with equals.
    h *= 1000003;
    h ^= this.channelId.hashCode();
    h *= 1000003;
    h ^= this.settingsGroups.hashCode();
    return h;
  }

}
