/*
 * Makes the seed, message, attachments and keyboard-flag value Parcelable. It writes the four
 * values in order, and CREATOR reads them back in the same order.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_ChannelComposeViewModelImpl_Parcel extends $AutoValue_ChannelComposeViewModelImpl_Parcel {

  AutoValue_ChannelComposeViewModelImpl_Parcel(
      ChannelComposeSeedViewModel seedViewModel,
      String message,
      List<ChannelComposeViewModelImpl.AttachmentParcel> attachments,
      boolean hasForceShownSoftKeyboard) {
    super(seedViewModel, message, attachments, hasForceShownSoftKeyboard);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(seedViewModel(), flags);
    dest.writeString(message());
    // writeList writes each element according to its own type, so each AttachmentParcel is
    // parcelled itself. readArrayList needs the class loader passed below to resolve that class
    // again.
    dest.writeList(attachments());
    // The boolean is stored as the int 1 or 0. It is read back as true only when the int is 1.
    dest.writeInt(hasForceShownSoftKeyboard() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_ChannelComposeViewModelImpl_Parcel> CREATOR
      = new Parcelable.Creator<AutoValue_ChannelComposeViewModelImpl_Parcel>() {
    @Override
    public AutoValue_ChannelComposeViewModelImpl_Parcel createFromParcel(Parcel in) {
      return new AutoValue_ChannelComposeViewModelImpl_Parcel(
          in.<ChannelComposeSeedViewModel>readParcelable(ChannelComposeViewModelImpl.Parcel.class.getClassLoader()),
          in.readString(),
          in.readArrayList(ChannelComposeViewModelImpl.Parcel.class.getClassLoader()),
          in.readInt() == 1
      );
    }

    @Override
    public AutoValue_ChannelComposeViewModelImpl_Parcel[] newArray(int size) {
      return new AutoValue_ChannelComposeViewModelImpl_Parcel[size];
    }
  };
}
