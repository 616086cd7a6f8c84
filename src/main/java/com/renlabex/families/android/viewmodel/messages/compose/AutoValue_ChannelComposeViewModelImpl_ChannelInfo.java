/*
 * Makes ChannelInfo Parcelable by writing id, usersCount and displayName in that order, and
 * CREATOR reads them back in the same order.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ChannelComposeViewModelImpl_ChannelInfo extends $AutoValue_ChannelComposeViewModelImpl_ChannelInfo {

  AutoValue_ChannelComposeViewModelImpl_ChannelInfo(
      String id,
      int usersCount,
      String displayName) {
    super(id, usersCount, displayName);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id and displayName are non-null for any instance made by the constructor. readString
    // therefore returns non-null strings, and the constructor's null checks pass when the instance
    // is recreated.
    dest.writeString(id());
    dest.writeInt((int) usersCount());
    dest.writeString(displayName());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_ChannelComposeViewModelImpl_ChannelInfo> CREATOR
      = new Parcelable.Creator<AutoValue_ChannelComposeViewModelImpl_ChannelInfo>() {
    @Override
    public AutoValue_ChannelComposeViewModelImpl_ChannelInfo createFromParcel(Parcel in) {
      return new AutoValue_ChannelComposeViewModelImpl_ChannelInfo(
          in.readString(),
          in.readInt(),
          in.readString()
      );
    }

    @Override
    public AutoValue_ChannelComposeViewModelImpl_ChannelInfo[] newArray(int size) {
      return new AutoValue_ChannelComposeViewModelImpl_ChannelInfo[size];
    }
  };
}
