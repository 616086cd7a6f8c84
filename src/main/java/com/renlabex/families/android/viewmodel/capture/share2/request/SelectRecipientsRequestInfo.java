/*
 * Value type wrapping one capture view model. create returns the immutable implementation, which
 * throws NullPointerException for a null view model.
 */
package com.renlabex.families.android.viewmodel.capture.share2.request;

import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;

public abstract class SelectRecipientsRequestInfo {
  public abstract CaptureViewModel captureViewModel();

  public static SelectRecipientsRequestInfo create(CaptureViewModel captureViewModel) {
    return new AutoValue_SelectRecipientsRequestInfo(captureViewModel);
  }
}
