/*
 * Looks up the back, next and indeterminate children of a CaptureLayoutsActionView by ID, assigns
 * them to its fields, and clears those fields again on unbind.
 */
package com.renlabex.families.android.view.capture.layouts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CaptureLayoutsActionView_ViewBinding implements Unbinder {
  private CaptureLayoutsActionView target;

  public CaptureLayoutsActionView_ViewBinding(CaptureLayoutsActionView target) {
    this(target, target);
  }

  public CaptureLayoutsActionView_ViewBinding(CaptureLayoutsActionView target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.next = Utils.findRequiredView(source, R.id.next, "field 'next'");
    target.indeterminate = Utils.findRequiredView(source, R.id.indeterminate, "field 'indeterminate'");
  }

  @Override
  public void unbind() {
    CaptureLayoutsActionView target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.next = null;
    target.indeterminate = null;
  }
}
