/*
 * Finds the media picker view by id in an inflated layout and stores it in the fragment's
 * pickerView field; unbind clears it.
 */
package com.renlabex.families.android.fragment.capture.enmasse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.capture.select.enmasse.CaptureSelectEnMasseMediaPickerView;

public final class CaptureSelectEnMasseFragment_ViewBinding implements Unbinder {
  private CaptureSelectEnMasseFragment target;

  public CaptureSelectEnMasseFragment_ViewBinding(CaptureSelectEnMasseFragment target,
      View source) {
    this.target = target;

    // Fails if media_picker is missing or is not a CaptureSelectEnMasseMediaPickerView; the quoted
    // text names the field in that error.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.media_picker, "field 'pickerView'", CaptureSelectEnMasseMediaPickerView.class);
  }

  @Override
  public void unbind() {
    CaptureSelectEnMasseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;
  }
}
