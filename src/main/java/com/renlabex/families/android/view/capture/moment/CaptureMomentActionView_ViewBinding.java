/*
 * Fills the action view's four view fields from a source view and clears them again on unbind. The
 * one-argument constructor uses the view itself as the source.
 */
package com.renlabex.families.android.view.capture.moment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class CaptureMomentActionView_ViewBinding implements Unbinder {
  private CaptureMomentActionView target;

  public CaptureMomentActionView_ViewBinding(CaptureMomentActionView target) {
    this(target, target);
  }

  public CaptureMomentActionView_ViewBinding(CaptureMomentActionView target, View source) {
    this.target = target;

    // findRequiredViewAsType checks that the id exists and that the view is a TextView, and fails
    // with the given field description otherwise.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.forward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'forward'", TextView.class);
    target.forwardIndeterminate = Utils.findRequiredView(source, R.id.forward_indeterminate, "field 'forwardIndeterminate'");
  }

  @Override
  public void unbind() {
    CaptureMomentActionView target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.forward = null;
    target.forwardIndeterminate = null;
  }
}
