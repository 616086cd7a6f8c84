/*
 * Parcels a single nested Moment by writing it with writeParcelable and reading it back with
 * readParcelable through MomentResponse's class loader.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

final class AutoValue_MomentResponse extends $AutoValue_MomentResponse {

  public static final Creator<AutoValue_MomentResponse> CREATOR
      = new Creator<AutoValue_MomentResponse>() {
    @Override
    public AutoValue_MomentResponse createFromParcel(Parcel in) {
      // The cast to Moment relies on writeToParcel having written exactly that object as the only
      // content.
      AutoValue_MomentResponse _result = new AutoValue_MomentResponse(
          (Moment) in.readParcelable(MomentResponse.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_MomentResponse[] newArray(int size) {
      return new AutoValue_MomentResponse[size];
    }
  };

  AutoValue_MomentResponse(
      Moment moment) {
    super(moment);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The caller's flags are passed on to the nested value's own parceling.
    dest.writeParcelable(moment(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
