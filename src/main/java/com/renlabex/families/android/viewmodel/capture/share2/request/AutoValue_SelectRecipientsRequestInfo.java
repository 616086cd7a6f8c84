/*
 * Immutable wrapper around one required capture view model. Equality and hashing depend only on
 * that view model's own equals and hashCode.
 */
package com.renlabex.families.android.viewmodel.capture.share2.request;

import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;

final class AutoValue_SelectRecipientsRequestInfo extends SelectRecipientsRequestInfo {

  private final CaptureViewModel captureViewModel;

  AutoValue_SelectRecipientsRequestInfo(
      CaptureViewModel captureViewModel) {
    // Rejecting null here lets equals and hashCode skip null checks.
    if (captureViewModel == null) {
      throw new NullPointerException("Null captureViewModel");
    }
    this.captureViewModel = captureViewModel;
  }

  @Override
  public CaptureViewModel captureViewModel() {
    return captureViewModel;
  }

  @Override
  public String toString() {
    return "SelectRecipientsRequestInfo{"
        + "captureViewModel=" + captureViewModel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SelectRecipientsRequestInfo) {
      SelectRecipientsRequestInfo that = (SelectRecipientsRequestInfo) o;
      return (this.captureViewModel.equals(that.captureViewModel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The single field's hash is XORed into 1000003.
    int h = 1;
    h *= 1000003;
    h ^= captureViewModel.hashCode();
    return h;
  }

}
