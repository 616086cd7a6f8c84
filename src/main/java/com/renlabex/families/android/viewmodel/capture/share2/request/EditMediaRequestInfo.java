/*
 * Value type pairing a capture view model with an int stable id. create returns the immutable
 * implementation, which rejects a null view model.
 */
package com.renlabex.families.android.viewmodel.capture.share2.request;

import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;

public abstract class EditMediaRequestInfo {
  public abstract CaptureViewModel captureViewModel();
  public abstract int stableId();

  public static EditMediaRequestInfo create(CaptureViewModel captureViewModel, int stableId) {
    return new AutoValue_EditMediaRequestInfo(captureViewModel, stableId);
  }
}
