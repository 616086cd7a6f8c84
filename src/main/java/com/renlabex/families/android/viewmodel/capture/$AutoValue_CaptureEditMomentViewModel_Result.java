/*
 * Immutable pair of a capture parcel and an int result id. It rejects a null parcel and bases
 * equals, hashCode and toString on both fields.
 */
package com.renlabex.families.android.viewmodel.capture;

abstract class $AutoValue_CaptureEditMomentViewModel_Result extends CaptureEditMomentViewModel.Result {

  private final CaptureViewModel.CaptureViewModelParcel captureViewModel;
  private final int resultStableId;

  $AutoValue_CaptureEditMomentViewModel_Result(
      CaptureViewModel.CaptureViewModelParcel captureViewModel,
      int resultStableId) {
    // Only the parcel is checked; the id may be any int, including 0 or a negative value.
    if (captureViewModel == null) {
      throw new NullPointerException("Null captureViewModel");
    }
    this.captureViewModel = captureViewModel;
    this.resultStableId = resultStableId;
  }

  @Override
  public CaptureViewModel.CaptureViewModelParcel captureViewModel() {
    return captureViewModel;
  }

  @Override
  public int resultStableId() {
    return resultStableId;
  }

  @Override
  public String toString() {
    return "Result{"
         + "captureViewModel=" + captureViewModel + ", "
         + "resultStableId=" + resultStableId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CaptureEditMomentViewModel.Result) {
      CaptureEditMomentViewModel.Result that = (CaptureEditMomentViewModel.Result) o;
      return (this.captureViewModel.equals(that.captureViewModel()))
           && (this.resultStableId == that.resultStableId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With parcel hash P and id R the result is ((1000003 ^ P) * 1000003) ^ R, wrapping on int
    // overflow.
    int h = 1;
    h *= 1000003;
    h ^= this.captureViewModel.hashCode();
    h *= 1000003;
    h ^= this.resultStableId;
    return h;
  }

}
