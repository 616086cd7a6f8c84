/*
 * Looks up the required preview child in a plan holder's item view and assigns it to the holder's
 * previewView field, then clears that field on unbind. Unlike the index view binding, it has only
 * the constructor that takes an explicit source view.
 */
package com.renlabex.families.android.view.plans;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.PreviewView;

public final class PlanningCyclesPlanViewHolder_ViewBinding implements Unbinder {
  private PlanningCyclesPlanViewHolder target;

  @UiThread
  public PlanningCyclesPlanViewHolder_ViewBinding(PlanningCyclesPlanViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a PreviewView, and the
    // quoted field name goes into that error.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'previewView'", PreviewView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanningCyclesPlanViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewView = null;
  }
}
