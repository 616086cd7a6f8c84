/*
 * Binds the action view's back view, using the view itself as the lookup root when no source is
 * given. Unbind clears the field, and a second unbind throws.
 */
package com.renlabex.families.android.view.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class StoreActionView_ViewBinding implements Unbinder {
  private StoreActionView target;

  public StoreActionView_ViewBinding(StoreActionView target) {
    this(target, target);
  }

  public StoreActionView_ViewBinding(StoreActionView target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
  }

  @Override
  public void unbind() {
    StoreActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
