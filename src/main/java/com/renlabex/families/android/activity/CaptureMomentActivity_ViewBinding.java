/*
 * ButterKnife binding for the capture-moment activity that binds its superclass views first and
 * then the required disabler view, searching the decor view by default. unbind clears the field
 * and then the superclass bindings.
 */
package com.renlabex.families.android.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class CaptureMomentActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private CaptureMomentActivity target;

  public CaptureMomentActivity_ViewBinding(CaptureMomentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaptureMomentActivity_ViewBinding(CaptureMomentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.disabler = Utils.findRequiredView(source, R.id.disabler, "field 'disabler'");
  }

  @Override
  public void unbind() {
    CaptureMomentActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disabler = null;

    super.unbind();
  }
}
