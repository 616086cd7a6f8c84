/*
 * Immutable value holding the capture edit state: the nested capture parcel, a result id, and
 * flags for result mode, child selection and capturing. The constructor rejects a null capture.
 * equals, hashCode and toString cover all five fields, so two instances with equal capture parcels
 * and matching primitives are interchangeable.
 */
package com.renlabex.families.android.viewmodel.capture;

abstract class $AutoValue_CaptureEditMomentViewModel_CaptureEditMomentViewModelParcel extends CaptureEditMomentViewModel.CaptureEditMomentViewModelParcel {

  private final CaptureViewModel.CaptureViewModelParcel capture;
  private final boolean isForResult;
  private final int resultStableId;
  private final boolean showSelectChildren;
  private final boolean capturing;

  $AutoValue_CaptureEditMomentViewModel_CaptureEditMomentViewModelParcel(
      CaptureViewModel.CaptureViewModelParcel capture,
      boolean isForResult,
      int resultStableId,
      boolean showSelectChildren,
      boolean capturing) {
    // capture is the only reference field, so it is the only one that needs a null check.
    if (capture == null) {
      throw new NullPointerException("Null capture");
    }
    this.capture = capture;
    this.isForResult = isForResult;
    this.resultStableId = resultStableId;
    this.showSelectChildren = showSelectChildren;
    this.capturing = capturing;
  }

  @Override
  CaptureViewModel.CaptureViewModelParcel capture() {
    return capture;
  }

  @Override
  boolean isForResult() {
    return isForResult;
  }

  @Override
  int resultStableId() {
    return resultStableId;
  }

  @Override
  boolean showSelectChildren() {
    return showSelectChildren;
  }

  @Override
  boolean capturing() {
    return capturing;
  }

  @Override
  public String toString() {
    return "CaptureEditMomentViewModelParcel{"
         + "capture=" + capture + ", "
         + "isForResult=" + isForResult + ", "
         + "resultStableId=" + resultStableId + ", "
         + "showSelectChildren=" + showSelectChildren + ", "
         + "capturing=" + capturing
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any implementation of the parcel type and compares it field by field through
    // accessors, using capture's own equals.
    if (o instanceof CaptureEditMomentViewModel.CaptureEditMomentViewModelParcel) {
      CaptureEditMomentViewModel.CaptureEditMomentViewModelParcel that = (CaptureEditMomentViewModel.CaptureEditMomentViewModelParcel) o;
      return (this.capture.equals(that.capture()))
           && (this.isForResult == that.isForResult())
           && (this.resultStableId == that.resultStableId())
           && (this.showSelectChildren == that.showSelectChildren())
           && (this.capturing == that.capturing());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying h by 1000003 and then XORing in the field's hash, so
    // the order of fields matters. Each boolean contributes 1231 for true and 1237 for false,
    // matching Boolean.hashCode.
    int h = 1;
    h *= 1000003;
    h ^= this.capture.hashCode();
    h *= 1000003;
    h ^= this.isForResult ? 1231 : 1237;
    h *= 1000003;
    // The int is XORed in directly, so a resultStableId of 0 leaves h as it was right after the
    // multiply.
    h ^= this.resultStableId;
    h *= 1000003;
    h ^= this.showSelectChildren ? 1231 : 1237;
    h *= 1000003;
    h ^= this.capturing ? 1231 : 1237;
    return h;
  }

}
