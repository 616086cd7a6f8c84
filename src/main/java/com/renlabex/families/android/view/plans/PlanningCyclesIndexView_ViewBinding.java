/*
 * Binds the recycler view field of a PlanningCyclesIndexView by looking up the required child by
 * id in a source view. unbind clears both the stored target and that field, so each binding can be
 * unbound once.
 */
package com.renlabex.families.android.view.plans;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class PlanningCyclesIndexView_ViewBinding implements Unbinder {
  private PlanningCyclesIndexView target;

  @UiThread
  public PlanningCyclesIndexView_ViewBinding(PlanningCyclesIndexView target) {
    // Searches the target itself for the child, which suits a view that holds its own children.
    this(target, target);
  }

  @UiThread
  public PlanningCyclesIndexView_ViewBinding(PlanningCyclesIndexView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PlanningCyclesIndexRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanningCyclesIndexView target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
