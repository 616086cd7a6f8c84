/*
 * Parcels one nested LatestActivity by delegating to that object's own Parcelable writing. CREATOR
 * restores it using the class loader of LatestActivityResponse, so the nested class can be found
 * while unparceling.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_LatestActivityResponse extends $AutoValue_LatestActivityResponse {

  public static final Creator<AutoValue_LatestActivityResponse> CREATOR
      = new Creator<AutoValue_LatestActivityResponse>() {
    @Override
    public AutoValue_LatestActivityResponse createFromParcel(Parcel in) {
      return new AutoValue_LatestActivityResponse(
          (LatestActivity) in.readParcelable(LatestActivityResponse.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_LatestActivityResponse[] newArray(int size) {
      return new AutoValue_LatestActivityResponse[size];
    }
  };

  AutoValue_LatestActivityResponse(
      LatestActivity latestActivity) {
    super(latestActivity);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeParcelable stores the nested object's class name before its data, and stores a null
    // marker when latestActivity() is null; readParcelable turns that marker back into null.
    dest.writeParcelable(latestActivity(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
