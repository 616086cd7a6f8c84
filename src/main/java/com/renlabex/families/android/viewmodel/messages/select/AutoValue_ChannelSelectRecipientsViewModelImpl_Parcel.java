/*
 * Parcelable form of the picker state. writeToParcel writes int, string, list, int, and CREATOR
 * reads them back in that same order, so any new field must be added at the same spot in both.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.data.entity.ChannelComposeRecipient;

import java.util.List;

final class AutoValue_ChannelSelectRecipientsViewModelImpl_Parcel extends $AutoValue_ChannelSelectRecipientsViewModelImpl_Parcel {
  public static final Parcelable.Creator<AutoValue_ChannelSelectRecipientsViewModelImpl_Parcel> CREATOR = new Parcelable.Creator<AutoValue_ChannelSelectRecipientsViewModelImpl_Parcel>() {
    @Override
    public AutoValue_ChannelSelectRecipientsViewModelImpl_Parcel createFromParcel(Parcel in) {
      // Reads in the exact order writeToParcel wrote. A null string read back here fails the
      // superclass null check. The final int is true only when it equals 1.
      return new AutoValue_ChannelSelectRecipientsViewModelImpl_Parcel(
          in.readInt(),
          in.readString(),
          in.readArrayList(ChannelSelectRecipientsViewModelImpl.Parcel.class.getClassLoader()),
          in.readInt() == 1);
    }

    @Override
    public AutoValue_ChannelSelectRecipientsViewModelImpl_Parcel[] newArray(int size) {
      return new AutoValue_ChannelSelectRecipientsViewModelImpl_Parcel[size];
    }
  };

  AutoValue_ChannelSelectRecipientsViewModelImpl_Parcel(
      int type,
      String query,
      List<ChannelComposeRecipient> selectedRecipients,
      boolean receivedSuccessfulResponse) {
    super(type, query, selectedRecipients, receivedSuccessfulResponse);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(type());
    dest.writeString(query());
    dest.writeList(selectedRecipients());
    // The boolean is stored as 1 or 0, matching the "== 1" test in createFromParcel.
    dest.writeInt(receivedSuccessfulResponse() ? 1 : 0);
  }
}
