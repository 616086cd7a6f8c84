/*
 * Finds the photo and video views by id in an inflated layout and assigns them to the dialog
 * fragment's fields; unbind sets both back to null.
 */
package com.renlabex.families.android.fragment.capture.enmasse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CaptureSelectCameraBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private CaptureSelectCameraBottomSheetDialogFragment target;

  public CaptureSelectCameraBottomSheetDialogFragment_ViewBinding(
      CaptureSelectCameraBottomSheetDialogFragment target, View source) {
    this.target = target;

    // findRequiredView fails if the id is missing from the layout; the quoted text names the field
    // in that error.
    target.photo = Utils.findRequiredView(source, R.id.photo, "field 'photo'");
    target.video = Utils.findRequiredView(source, R.id.video, "field 'video'");
  }

  @Override
  public void unbind() {
    CaptureSelectCameraBottomSheetDialogFragment target = this.target;
    // Calling unbind a second time throws, since the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.video = null;
  }
}
