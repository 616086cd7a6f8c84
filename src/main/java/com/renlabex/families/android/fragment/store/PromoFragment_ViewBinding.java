/*
 * Sets PromoFragment's recyclerView to the layout's recycler_view, checked as a PromoRecyclerView,
 * and clears it again on unbind.
 */
package com.renlabex.families.android.fragment.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.store.promo.PromoRecyclerView;

public final class PromoFragment_ViewBinding implements Unbinder {
  private PromoFragment target;

  public PromoFragment_ViewBinding(PromoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PromoRecyclerView.class);
  }

  @Override
  public void unbind() {
    PromoFragment target = this.target;
    // target is cleared before the field is, so a second unbind finds it null and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
