/*
 * Sets the holder's retry field from the row's view and clears it on unbind.
 */
package com.renlabex.families.android.view.capture.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CaptureShareRecipientErrorHolder_ViewBinding implements Unbinder {
  private CaptureShareRecipientErrorHolder target;

  @UiThread
  public CaptureShareRecipientErrorHolder_ViewBinding(CaptureShareRecipientErrorHolder target,
      View source) {
    this.target = target;

    // findRequiredView has no type check because the field is a plain View; it throws if the id is
    // absent.
    target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureShareRecipientErrorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws instead of running again.
    this.target = null;

    target.retry = null;
  }
}
