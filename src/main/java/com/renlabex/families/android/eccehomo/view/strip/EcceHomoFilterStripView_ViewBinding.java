/*
 * Looks up the recycler child by id and assigns it to the filter strip's field, and throws if it
 * is missing or of another type. unbind clears the field again and can run only once.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.view.filter.EcceHomoFilterStripRecyclerView;

public class EcceHomoFilterStripView_ViewBinding implements Unbinder {
  private EcceHomoFilterStripView target;

  public EcceHomoFilterStripView_ViewBinding(EcceHomoFilterStripView target) {
    this(target, target);
  }

  public EcceHomoFilterStripView_ViewBinding(EcceHomoFilterStripView target, View source) {
    this.target = target;

    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'filterRecyclerView'", EcceHomoFilterStripRecyclerView.class);
  }

  @Override
  public void unbind() {
    EcceHomoFilterStripView target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterRecyclerView = null;
  }
}
