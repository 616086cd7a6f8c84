/*
 * Immutable value holding one non-null CaptureViewModelParcel, the result a finished recipients
 * screen hands back. It supplies the captureViewModel() accessor and value-based toString, equals
 * and hashCode, while the concrete subclass adds the Parcelable read and write.
 */
package com.renlabex.families.android.viewmodel.capture.share;

import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;

abstract class $AutoValue_CaptureRecipientsViewModelImpl_Result extends CaptureRecipientsViewModelImpl.Result {

  private final CaptureViewModel.CaptureViewModelParcel captureViewModel;

  $AutoValue_CaptureRecipientsViewModelImpl_Result(
      CaptureViewModel.CaptureViewModelParcel captureViewModel) {
    // Rejecting null here lets equals and hashCode dereference captureViewModel with no further
    // checks.
    if (captureViewModel == null) {
      throw new NullPointerException("Null captureViewModel");
    }
    this.captureViewModel = captureViewModel;
  }

  @Override
  public CaptureViewModel.CaptureViewModelParcel captureViewModel() {
    return captureViewModel;
  }

  @Override
  public String toString() {
    return "Result{"
        + "captureViewModel=" + captureViewModel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any CaptureRecipientsViewModelImpl.Result and compares it through its
    // captureViewModel() accessor.
    if (o instanceof CaptureRecipientsViewModelImpl.Result) {
      CaptureRecipientsViewModelImpl.Result that = (CaptureRecipientsViewModelImpl.Result) o;
      return (this.captureViewModel.equals(that.captureViewModel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, multiplies by 1000003, then XORs the field hash; for example, a field hash of 1
    // gives 1000003 ^ 1 = 1000002.
    int h = 1;
    h *= 1000003;
    h ^= captureViewModel.hashCode();
    return h;
  }

}
