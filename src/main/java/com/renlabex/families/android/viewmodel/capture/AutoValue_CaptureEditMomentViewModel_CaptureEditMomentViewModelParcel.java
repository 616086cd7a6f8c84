/*
 * Carries the edit-moment screen state through an Android Parcel. The state is one nested capture
 * parcel, two flags, a stable id and a capturing flag. createFromParcel must read the values in
 * exactly the order writeToParcel writes them, and booleans travel as the ints 1 or 0.
 */
package com.renlabex.families.android.viewmodel.capture;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_CaptureEditMomentViewModel_CaptureEditMomentViewModelParcel extends $AutoValue_CaptureEditMomentViewModel_CaptureEditMomentViewModelParcel {
  public static final Parcelable.Creator<AutoValue_CaptureEditMomentViewModel_CaptureEditMomentViewModelParcel> CREATOR =
      new Creator<AutoValue_CaptureEditMomentViewModel_CaptureEditMomentViewModelParcel>() {
        @Override public AutoValue_CaptureEditMomentViewModel_CaptureEditMomentViewModelParcel createFromParcel(Parcel in) {
          return new AutoValue_CaptureEditMomentViewModel_CaptureEditMomentViewModelParcel(
              in.readParcelable(CaptureEditMomentViewModel.CaptureEditMomentViewModelParcel.class.getClassLoader()),
              in.readInt() == 1,
              in.readInt(),
              in.readInt() == 1,
              in.readInt() == 1
          );
        }

        @Override public AutoValue_CaptureEditMomentViewModel_CaptureEditMomentViewModelParcel[] newArray(int size) {
          return new AutoValue_CaptureEditMomentViewModel_CaptureEditMomentViewModelParcel[size];
        }
      };

  AutoValue_CaptureEditMomentViewModel_CaptureEditMomentViewModelParcel(
      CaptureViewModel.CaptureViewModelParcel capture,
      boolean isForResult,
      int resultStableId,
      boolean showSelectChildren,
      boolean capturing) {
    super(capture, isForResult, resultStableId, showSelectChildren, capturing);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The flags passed in are forwarded unchanged to the nested capture parcel.
    dest.writeParcelable(capture(), flags);
    dest.writeInt(isForResult() ? 1 : 0);
    dest.writeInt(resultStableId());
    dest.writeInt(showSelectChildren() ? 1 : 0);
    dest.writeInt(capturing() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    // Returns 0 because none of the written values are file descriptors.
    return 0;
  }
}
