/*
 * Concrete Parcelable form of CaptureRecipientsViewModelImpl.Parcel, so it can be stored in a
 * Bundle or in Intent extras. writeToParcel writes the wrapped capture as one nested Parcelable,
 * and CREATOR reads that same single field back to rebuild an equal value.
 */
package com.renlabex.families.android.viewmodel.capture.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;

final class AutoValue_CaptureRecipientsViewModelImpl_Parcel extends $AutoValue_CaptureRecipientsViewModelImpl_Parcel {

  public static final Parcelable.Creator<AutoValue_CaptureRecipientsViewModelImpl_Parcel> CREATOR = new Parcelable.Creator<AutoValue_CaptureRecipientsViewModelImpl_Parcel>() {
    @Override
    public AutoValue_CaptureRecipientsViewModelImpl_Parcel createFromParcel(Parcel in) {
      // The enclosing Parcel class's loader finds the nested capture class. A null read would
      // throw NullPointerException in the superclass constructor.
      return new AutoValue_CaptureRecipientsViewModelImpl_Parcel((CaptureViewModel.CaptureViewModelParcel) in.readParcelable(CaptureRecipientsViewModelImpl.Parcel.class.getClassLoader()));
    }

    @Override
    public AutoValue_CaptureRecipientsViewModelImpl_Parcel[] newArray(int size) {
      return new AutoValue_CaptureRecipientsViewModelImpl_Parcel[size];
    }
  };

  AutoValue_CaptureRecipientsViewModelImpl_Parcel(
      CaptureViewModel.CaptureViewModelParcel capture) {
    super(capture);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(capture(), flags);
  }

  @Override
  public int describeContents() {
    // Returns 0, declaring no special objects such as file descriptors in the flattened form.
    return 0;
  }

}
