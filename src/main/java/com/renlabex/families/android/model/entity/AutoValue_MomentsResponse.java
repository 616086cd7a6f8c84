/*
 * Parcels a list of Moment values followed by a NotificationDateMeta. writeList writes the list
 * and writeParcelable the meta. createFromParcel reads them in that order using MomentsResponse's
 * class loader.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_MomentsResponse extends $AutoValue_MomentsResponse {

  public static final Creator<AutoValue_MomentsResponse> CREATOR
      = new Creator<AutoValue_MomentsResponse>() {
    @Override
    public AutoValue_MomentsResponse createFromParcel(Parcel in) {
      // The list cast is unchecked because readArrayList returns a raw list whose elements are not
      // verified here.
      @SuppressWarnings("unchecked")
      AutoValue_MomentsResponse _result = new AutoValue_MomentsResponse(
          (List<Moment>) in.readArrayList(MomentsResponse.class.getClassLoader()),
          (NotificationDateMeta) in.readParcelable(MomentsResponse.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_MomentsResponse[] newArray(int size) {
      return new AutoValue_MomentsResponse[size];
    }
  };

  AutoValue_MomentsResponse(
      List<Moment> moments,
      NotificationDateMeta meta) {
    super(moments, meta);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order, list first and then meta, must match the reads in createFromParcel.
    dest.writeList(moments());
    dest.writeParcelable(meta(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
