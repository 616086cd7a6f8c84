/*
 * Finds the fragment's three views by id in the given root and assigns them to its fields; a
 * missing view or a wrong type throws with the field name. unbind clears the fields again.
 */
package com.renlabex.families.android.fragment.capture.layouts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.capture.layouts.CaptureLayoutsLayoutView;
import com.renlabex.families.android.view.capture.layouts.CaptureLayoutsMenuView;

public final class CaptureLayoutsFragment_ViewBinding implements Unbinder {
  private CaptureLayoutsFragment target;

  public CaptureLayoutsFragment_ViewBinding(CaptureLayoutsFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", CaptureLayoutsLayoutView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", CaptureLayoutsMenuView.class);
    target.disabler = Utils.findRequiredView(source, R.id.disabler, "field 'disabler'");
  }

  @Override
  public void unbind() {
    CaptureLayoutsFragment target = this.target;
    // Only one unbind is allowed; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.menu = null;
    target.disabler = null;
  }
}
