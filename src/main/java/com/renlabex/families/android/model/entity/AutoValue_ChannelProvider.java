/*
 * Makes ChannelProvider parcelable. Its four string fields (name, description, iconUrl, uri) are
 * each written as a marker int, followed by the string only when the field is not null. CREATOR
 * reads them back in the same order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_ChannelProvider extends $AutoValue_ChannelProvider {

  public static final Creator<AutoValue_ChannelProvider> CREATOR
      = new Creator<AutoValue_ChannelProvider>() {
    @Override
    public AutoValue_ChannelProvider createFromParcel(Parcel in) {
      // The four reads must keep the order name, description, iconUrl, uri; the constructor takes
      // its arguments positionally.
      AutoValue_ChannelProvider _result = new AutoValue_ChannelProvider(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_ChannelProvider[] newArray(int size) {
      return new AutoValue_ChannelProvider[size];
    }
  };

  AutoValue_ChannelProvider(
      String name,
      String description,
      String iconUrl,
      String uri) {
    super(name, description, iconUrl, uri);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // For example, a null name with a description "d" writes 1, then 0 and "d".
    if (name() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(name());
    }
    if (description() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(description());
    }
    if (iconUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(iconUrl());
    }
    if (uri() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(uri());
    }
  }

  @Override
  public int describeContents() {
    // 0 reports no special contents such as file descriptors.
    return 0;
  }
}
