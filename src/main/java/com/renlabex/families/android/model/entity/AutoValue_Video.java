/*
 * Parcels a Video as description, id, title, duration and thumbnailUrls, in that order on both the
 * write side and the read side.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_Video extends $AutoValue_Video {

  public static final Creator<AutoValue_Video> CREATOR
      = new Creator<AutoValue_Video>() {
    @Override
    public AutoValue_Video createFromParcel(Parcel in) {
      AutoValue_Video _result = new AutoValue_Video(
          in.readInt() == 0 ? (in.readString()) : null,
          in.readString(),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readInt()) : null,
          (VideoThumbnails) in.readParcelable(Video.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_Video[] newArray(int size) {
      return new AutoValue_Video[size];
    }
  };

  AutoValue_Video(
      String description,
      String id,
      String title,
      Integer duration,
      VideoThumbnails thumbnailUrls) {
    super(description, id, title, duration, thumbnailUrls);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (description() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(description());
    }
    dest.writeString(id());
    if (title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
    if (duration() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(duration());
    }
    // The thumbnails parcelable records its own null, so it needs no flag.
    dest.writeParcelable(thumbnailUrls(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
