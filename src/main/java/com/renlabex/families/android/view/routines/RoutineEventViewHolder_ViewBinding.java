/*
 * Assigns the holder's eventView from the item view and clears it again in unbind.
 */
package com.renlabex.families.android.view.routines;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class RoutineEventViewHolder_ViewBinding implements Unbinder {
  private RoutineEventViewHolder target;

  @UiThread
  public RoutineEventViewHolder_ViewBinding(RoutineEventViewHolder target, View source) {
    this.target = target;

    target.eventView = Utils.findRequiredViewAsType(source, R.id.routine_event, "field 'eventView'", RoutineEventView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutineEventViewHolder target = this.target;
    // A second unbind throws, so a binding is cleared only once; target is nulled first so the
    // binding keeps no reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventView = null;
  }
}
