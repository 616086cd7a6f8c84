/*
 * Parcels a response holding a list of Moment values and a NotificationDateMeta. writeToParcel
 * writes the list, then the meta as a nested Parcelable. createFromParcel reads them back in the
 * same order. Neither field has a presence flag.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_EducationActivityResponse extends $AutoValue_EducationActivityResponse {

  public static final Creator<AutoValue_EducationActivityResponse> CREATOR
      = new Creator<AutoValue_EducationActivityResponse>() {
    @Override
    public AutoValue_EducationActivityResponse createFromParcel(Parcel in) {
      // Both reads use EducationActivityResponse's class loader so the nested Moment and
      // NotificationDateMeta types can be resolved. The list cast is unchecked.
      @SuppressWarnings("unchecked")
      AutoValue_EducationActivityResponse _result = new AutoValue_EducationActivityResponse(
          (List<Moment>) in.readArrayList(EducationActivityResponse.class.getClassLoader()),
          (NotificationDateMeta) in.readParcelable(EducationActivityResponse.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_EducationActivityResponse[] newArray(int size) {
      return new AutoValue_EducationActivityResponse[size];
    }
  };

  AutoValue_EducationActivityResponse(
      List<Moment> activity,
      NotificationDateMeta meta) {
    super(activity, meta);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The list must come before meta, because createFromParcel reads the list first.
    dest.writeList(activity());
    dest.writeParcelable(meta(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
