/*
 * Makes the channel view-model Parcel Parcelable by writing and reading its single
 * ChannelSeedViewModel as a nested Parcelable. CREATOR and writeToParcel must stay symmetric: one
 * parcelable written, one read back.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ChannelViewModelImpl_Parcel extends $AutoValue_ChannelViewModelImpl_Parcel {
    public static final Parcelable.Creator<AutoValue_ChannelViewModelImpl_Parcel> CREATOR = new Parcelable.Creator<AutoValue_ChannelViewModelImpl_Parcel>() {
      @Override
      public AutoValue_ChannelViewModelImpl_Parcel createFromParcel(Parcel in) {
        // Reads with the Parcel class's loader and casts to ChannelSeedViewModel; a null read is
        // rejected by the base constructor.
        return new AutoValue_ChannelViewModelImpl_Parcel((ChannelSeedViewModel) in.readParcelable(ChannelViewModelImpl.Parcel.class.getClassLoader()));
      }

      @Override
      public AutoValue_ChannelViewModelImpl_Parcel[] newArray(int size) {
        return new AutoValue_ChannelViewModelImpl_Parcel[size];
      }
    };

  AutoValue_ChannelViewModelImpl_Parcel(
      ChannelSeedViewModel seedViewModel) {
    super(seedViewModel);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(seedViewModel(), flags);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so 0.
    return 0;
  }
}
