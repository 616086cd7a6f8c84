/*
 * Parcels a response made of a list of daily routines and an optional token string. The list is
 * written first with writeList. The token follows as an int flag (0 present, 1 null) plus the
 * string. createFromParcel reads them in that order.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_DailyRoutinesResponse extends $AutoValue_DailyRoutinesResponse {

  public static final Creator<AutoValue_DailyRoutinesResponse> CREATOR
      = new Creator<AutoValue_DailyRoutinesResponse>() {
    @Override
    public AutoValue_DailyRoutinesResponse createFromParcel(Parcel in) {
      // readArrayList returns a raw list, hence the unchecked cast to List<DailyRoutine>. The
      // class loader lets nested routine parcelables be rebuilt.
      @SuppressWarnings("unchecked")
      AutoValue_DailyRoutinesResponse _result = new AutoValue_DailyRoutinesResponse(
          (List<DailyRoutine>) in.readArrayList(DailyRoutinesResponse.class.getClassLoader()),
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_DailyRoutinesResponse[] newArray(int size) {
      return new AutoValue_DailyRoutinesResponse[size];
    }
  };

  AutoValue_DailyRoutinesResponse(
      List<DailyRoutine> dailyRoutines,
      String nextPageToken) {
    super(dailyRoutines, nextPageToken);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(dailyRoutines());
    // A null token writes only the flag 1, so the reader stops after that int and passes null.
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
