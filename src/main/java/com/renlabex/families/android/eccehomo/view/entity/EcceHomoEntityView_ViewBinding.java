/*
 * Looks up R.id.view in the source as an EntityChild on construction, failing if it is missing or
 * of another type, and stores it in the view field; unbind clears the field, and a second unbind
 * throws.
 */
package com.renlabex.families.android.eccehomo.view.entity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public class EcceHomoEntityView_ViewBinding implements Unbinder {
  private EcceHomoEntityView target;

  public EcceHomoEntityView_ViewBinding(EcceHomoEntityView target) {
    this(target, target);
  }

  public EcceHomoEntityView_ViewBinding(EcceHomoEntityView target, View source) {
    this.target = target;

    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", EcceHomoEntityView.EntityChild.class);
  }

  @Override
  public void unbind() {
    EcceHomoEntityView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
  }
}
