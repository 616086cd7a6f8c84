/*
 * Immutable value holding one non-null CaptureViewModelParcel, the state saved for
 * CaptureRecipientsViewModelImpl. It supplies the capture() accessor and value-based toString,
 * equals and hashCode, while the concrete subclass adds the Parcelable read and write.
 */
package com.renlabex.families.android.viewmodel.capture.share;

import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;

abstract class $AutoValue_CaptureRecipientsViewModelImpl_Parcel extends CaptureRecipientsViewModelImpl.Parcel {

  private final CaptureViewModel.CaptureViewModelParcel capture;

  $AutoValue_CaptureRecipientsViewModelImpl_Parcel(
      CaptureViewModel.CaptureViewModelParcel capture) {
    // Rejecting null here lets equals and hashCode dereference capture without further checks.
    if (capture == null) {
      throw new NullPointerException("Null capture");
    }
    this.capture = capture;
  }

  @Override
  CaptureViewModel.CaptureViewModelParcel capture() {
    return capture;
  }

  @Override
  public String toString() {
    return "Parcel{"
        + "capture=" + capture
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any CaptureRecipientsViewModelImpl.Parcel and compares it through its
    // capture() accessor.
    if (o instanceof CaptureRecipientsViewModelImpl.Parcel) {
      CaptureRecipientsViewModelImpl.Parcel that = (CaptureRecipientsViewModelImpl.Parcel) o;
      return (this.capture.equals(that.capture()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, multiplies by 1000003, then XORs the field hash; for example, a capture hash of
    // 7 gives 1000003 ^ 7 = 1000004.
    int h = 1;
    h *= 1000003;
    h ^= capture.hashCode();
    return h;
  }

}
