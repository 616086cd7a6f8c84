/*
 * Concrete Parcelable form of CaptureRecipientsViewModelImpl.Result, which lets it travel inside
 * the Bundle that Result.save builds. writeToParcel writes the wrapped capture as one nested
 * Parcelable, and CREATOR reads that single field back in the same order to rebuild an equal
 * value.
 */
package com.renlabex.families.android.viewmodel.capture.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;

final class AutoValue_CaptureRecipientsViewModelImpl_Result extends $AutoValue_CaptureRecipientsViewModelImpl_Result {

  public static final Parcelable.Creator<AutoValue_CaptureRecipientsViewModelImpl_Result> CREATOR = new Parcelable.Creator<AutoValue_CaptureRecipientsViewModelImpl_Result>() {
    @Override
    public AutoValue_CaptureRecipientsViewModelImpl_Result createFromParcel(Parcel in) {
      // The enclosing Result class's loader resolves the nested capture class. A null read would
      // throw NullPointerException in the superclass constructor.
      return new AutoValue_CaptureRecipientsViewModelImpl_Result((CaptureViewModel.CaptureViewModelParcel) in.readParcelable(CaptureRecipientsViewModelImpl.Result.class.getClassLoader()));
    }

    @Override
    public AutoValue_CaptureRecipientsViewModelImpl_Result[] newArray(int size) {
      return new AutoValue_CaptureRecipientsViewModelImpl_Result[size];
    }
  };

  AutoValue_CaptureRecipientsViewModelImpl_Result(
      CaptureViewModel.CaptureViewModelParcel captureViewModel) {
    super(captureViewModel);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(captureViewModel(), flags);
  }

  @Override
  public int describeContents() {
    // Returns 0, declaring no special objects such as file descriptors in the flattened form.
    return 0;
  }

}
