/*
 * Parcelable wrapper around the picker's result, a single list of recipients. writeToParcel and
 * CREATOR carry that list as one list entry, written and read in the same position.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;

import java.util.List;

final class AutoValue_ChannelSelectRecipientsViewModelImpl_Result extends $AutoValue_ChannelSelectRecipientsViewModelImpl_Result {
  public static final Parcelable.Creator<AutoValue_ChannelSelectRecipientsViewModelImpl_Result> CREATOR = new Parcelable.Creator<AutoValue_ChannelSelectRecipientsViewModelImpl_Result>() {
    @Override
    public AutoValue_ChannelSelectRecipientsViewModelImpl_Result createFromParcel(Parcel in) {
      return new AutoValue_ChannelSelectRecipientsViewModelImpl_Result(
          in.readArrayList(ChannelSelectRecipientsViewModelImpl.Result.class.getClassLoader()));
    }

    @Override
    public AutoValue_ChannelSelectRecipientsViewModelImpl_Result[] newArray(int size) {
      return new AutoValue_ChannelSelectRecipientsViewModelImpl_Result[size];
    }
  };

  AutoValue_ChannelSelectRecipientsViewModelImpl_Result(
      List<ChannelComposeRecipient> users) {
    super(users);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(users());
  }
}
