/*
 * Parcels the outcome of an edit: the edited capture state, plus the stable id the caller supplied
 * so it can match the result to its request. The reader takes the nested parcel first and then the
 * int, mirroring writeToParcel.
 */
package com.renlabex.families.android.viewmodel.capture;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_CaptureEditMomentViewModel_Result extends $AutoValue_CaptureEditMomentViewModel_Result {
  public static final Parcelable.Creator<AutoValue_CaptureEditMomentViewModel_Result> CREATOR =
      new Creator<AutoValue_CaptureEditMomentViewModel_Result>() {
        @Override public AutoValue_CaptureEditMomentViewModel_Result createFromParcel(Parcel in) {
          return new AutoValue_CaptureEditMomentViewModel_Result(
              in.readParcelable(CaptureEditMomentViewModel.Result.class.getClassLoader()),
              in.readInt()
          );
        }

        @Override public AutoValue_CaptureEditMomentViewModel_Result[] newArray(int size) {
          return new AutoValue_CaptureEditMomentViewModel_Result[size];
        }
      };

  AutoValue_CaptureEditMomentViewModel_Result(
      CaptureViewModel.CaptureViewModelParcel captureViewModel,
      int resultStableId) {
    super(captureViewModel, resultStableId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(captureViewModel(), flags);
    // The stable id is written exactly as given, including the Builder's default of 0.
    dest.writeInt(resultStableId());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
