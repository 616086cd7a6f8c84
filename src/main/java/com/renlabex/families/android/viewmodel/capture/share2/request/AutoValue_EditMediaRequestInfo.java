/*
 * Immutable value pairing a capture view model with an int stable id, created through
 * EditMediaRequestInfo.create. Two instances with equal fields are equal and hash alike.
 */
package com.renlabex.families.android.viewmodel.capture.share2.request;

import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;

final class AutoValue_EditMediaRequestInfo extends EditMediaRequestInfo {

  private final CaptureViewModel captureViewModel;
  private final int stableId;

  AutoValue_EditMediaRequestInfo(
      CaptureViewModel captureViewModel,
      int stableId) {
    // Rejecting null here lets equals and hashCode dereference the field without checks.
    if (captureViewModel == null) {
      throw new NullPointerException("Null captureViewModel");
    }
    this.captureViewModel = captureViewModel;
    this.stableId = stableId;
  }

  @Override
  public CaptureViewModel captureViewModel() {
    return captureViewModel;
  }

  @Override
  public int stableId() {
    return stableId;
  }

  @Override
  public String toString() {
    return "EditMediaRequestInfo{"
        + "captureViewModel=" + captureViewModel + ", "
        + "stableId=" + stableId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any EditMediaRequestInfo is compared through its accessors, not just this class.
    if (o instanceof EditMediaRequestInfo) {
      EditMediaRequestInfo that = (EditMediaRequestInfo) o;
      return (this.captureViewModel.equals(that.captureViewModel()))
           && (this.stableId == that.stableId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash. Int
    // overflow wraps silently, which is harmless for hashing.
    int h = 1;
    h *= 1000003;
    h ^= captureViewModel.hashCode();
    h *= 1000003;
    h ^= stableId;
    return h;
  }

}
