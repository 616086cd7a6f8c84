/*
 * Makes the attachment value Parcelable. writeToParcel writes type, uri and media in that order,
 * and CREATOR reads them back in the same order, so the two sequences must always change together.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.entity.Media;

final class AutoValue_ChannelComposeViewModelImpl_AttachmentParcel extends $AutoValue_ChannelComposeViewModelImpl_AttachmentParcel {

  AutoValue_ChannelComposeViewModelImpl_AttachmentParcel(
      int type,
      Uri uri,
      Media media) {
    super(type, uri, media);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt((int) type());
    // writeParcelable accepts null, which matters because uri and media may be null here.
    // readParcelable then returns null for that slot.
    dest.writeParcelable(uri(), flags);
    dest.writeParcelable(media(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_ChannelComposeViewModelImpl_AttachmentParcel> CREATOR
      = new Parcelable.Creator<AutoValue_ChannelComposeViewModelImpl_AttachmentParcel>() {
    @Override
    public AutoValue_ChannelComposeViewModelImpl_AttachmentParcel createFromParcel(Parcel in) {
      return new AutoValue_ChannelComposeViewModelImpl_AttachmentParcel(
          in.readInt(),
          in.<Uri>readParcelable(ChannelComposeViewModelImpl.AttachmentParcel.class.getClassLoader()),
          in.<Media>readParcelable(ChannelComposeViewModelImpl.AttachmentParcel.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_ChannelComposeViewModelImpl_AttachmentParcel[] newArray(int size) {
      return new AutoValue_ChannelComposeViewModelImpl_AttachmentParcel[size];
    }
  };
}
