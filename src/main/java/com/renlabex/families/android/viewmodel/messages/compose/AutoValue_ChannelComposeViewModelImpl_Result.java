/*
 * Makes the recipients, message and media value Parcelable. It writes the recipient list, the
 * message and the media list in that order, and CREATOR reads them back in the same order.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.utility.UriUtils;

import java.util.List;

final class AutoValue_ChannelComposeViewModelImpl_Result extends $AutoValue_ChannelComposeViewModelImpl_Result {

  AutoValue_ChannelComposeViewModelImpl_Result(
      List<ChannelComposeRecipient> recipients,
      String message,
      List<UriUtils.Info> media) {
    super(recipients, message, media);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Both lists go through writeList, so each ChannelComposeRecipient and UriUtils.Info element
    // must be a type that Parcel can write, such as a Parcelable.
    dest.writeList(recipients());
    dest.writeString(message());
    dest.writeList(media());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_ChannelComposeViewModelImpl_Result> CREATOR
      = new Parcelable.Creator<AutoValue_ChannelComposeViewModelImpl_Result>() {
    @Override
    public AutoValue_ChannelComposeViewModelImpl_Result createFromParcel(Parcel in) {
      return new AutoValue_ChannelComposeViewModelImpl_Result(
          in.readArrayList(ChannelComposeViewModelImpl.Result.class.getClassLoader()),
          in.readString(),
          in.readArrayList(ChannelComposeViewModelImpl.Result.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_ChannelComposeViewModelImpl_Result[] newArray(int size) {
      return new AutoValue_ChannelComposeViewModelImpl_Result[size];
    }
  };
}
