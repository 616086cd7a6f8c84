/*
 * Fills the holder's switch, title and subtitle fields with the row's child views, looked up by
 * id, and clears them again on unbind.
 */
package com.renlabex.families.android.view.capture.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class CaptureShareAllModifierHolder_ViewBinding implements Unbinder {
  private CaptureShareAllModifierHolder target;

  @UiThread
  public CaptureShareAllModifierHolder_ViewBinding(CaptureShareAllModifierHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has the
    // wrong type.
    target.shareSwitch = Utils.findRequiredViewAsType(source, R.id.share_switch, "field 'shareSwitch'", SwitchCompat.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureShareAllModifierHolder target = this.target;
    // Nulling target after this check makes a second unbind fail instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareSwitch = null;
    target.title = null;
    target.subtitle = null;
  }
}
