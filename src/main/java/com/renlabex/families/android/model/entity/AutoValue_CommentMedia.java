/*
 * Makes CommentMedia parcelable. It writes the Uri with writeValue, fileName as a marker plus an
 * optional string, fileSize as a raw long, and mimeType as a marker plus an optional string.
 * CREATOR reads them back in that order.
 */
package com.renlabex.families.android.model.entity;

import android.net.Uri;
import android.os.Parcel;

final class AutoValue_CommentMedia extends $AutoValue_CommentMedia {

  public static final Creator<AutoValue_CommentMedia> CREATOR
      = new Creator<AutoValue_CommentMedia>() {
    @Override
    public AutoValue_CommentMedia createFromParcel(Parcel in) {
      AutoValue_CommentMedia _result = new AutoValue_CommentMedia(
          (Uri) in.readValue(CommentMedia.class.getClassLoader()),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readLong(),
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_CommentMedia[] newArray(int size) {
      return new AutoValue_CommentMedia[size];
    }
  };

  AutoValue_CommentMedia(
      Uri uri,
      String fileName,
      long fileSize,
      String mimeType) {
    super(uri, fileName, fileSize, mimeType);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(uri());
    // A marker of 1 means a null file name; 0 is followed by the name.
    if (fileName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(fileName());
    }
    // Written between the two marked strings, so the read order must keep it third.
    dest.writeLong(fileSize());
    if (mimeType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(mimeType());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
