/*
 * Sets the holder's invite field from the row's view with that id and clears it on unbind.
 */
package com.renlabex.families.android.view.capture.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class CaptureShareInviteHolder_ViewBinding implements Unbinder {
  private CaptureShareInviteHolder target;

  @UiThread
  public CaptureShareInviteHolder_ViewBinding(CaptureShareInviteHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is missing or is not a TextView.
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureShareInviteHolder target = this.target;
    // Clearing target after the check allows only one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invite = null;
  }
}
