/*
 * Parcels one page of videos: the list first, then the nullable nextPageToken with a 0/1 flag.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_VideosResponse extends $AutoValue_VideosResponse {

  public static final Creator<AutoValue_VideosResponse> CREATOR
      = new Creator<AutoValue_VideosResponse>() {
    @Override
    public AutoValue_VideosResponse createFromParcel(Parcel in) {
      @SuppressWarnings("unchecked")
      AutoValue_VideosResponse _result = new AutoValue_VideosResponse(
          (List<Video>) in.readArrayList(VideosResponse.class.getClassLoader()),
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_VideosResponse[] newArray(int size) {
      return new AutoValue_VideosResponse[size];
    }
  };

  AutoValue_VideosResponse(
      List<Video> videos,
      String nextPageToken) {
    super(videos, nextPageToken);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(videos());
    // A null token writes only 1 and reads back as null, so the page can be restored without a
    // token.
    if (nextPageToken() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(nextPageToken());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
