/*
 * Fills the action view's title and back fields by id, and nulls them again on unbind.
 */
package com.renlabex.families.android.view.capture.select.enmasse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CaptureSelectEnMasseActionView_ViewBinding implements Unbinder {
  private CaptureSelectEnMasseActionView target;

  public CaptureSelectEnMasseActionView_ViewBinding(CaptureSelectEnMasseActionView target) {
    // With one argument, the view itself is the root searched for the child ids.
    this(target, target);
  }

  public CaptureSelectEnMasseActionView_ViewBinding(CaptureSelectEnMasseActionView target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
  }

  @Override
  public void unbind() {
    CaptureSelectEnMasseActionView target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
  }
}
