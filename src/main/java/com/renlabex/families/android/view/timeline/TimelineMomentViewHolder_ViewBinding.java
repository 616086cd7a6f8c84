/*
 * Finds the moment view by id in the row, requires it to be a TimelineMomentView, and nulls the
 * field on unbind.
 */
package com.renlabex.families.android.view.timeline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TimelineMomentViewHolder_ViewBinding implements Unbinder {
  private TimelineMomentViewHolder target;

  public TimelineMomentViewHolder_ViewBinding(TimelineMomentViewHolder target, View source) {
    this.target = target;

    target.momentView = Utils.findRequiredViewAsType(source, R.id.moment, "field 'momentView'", TimelineMomentView.class);
  }

  @Override
  public void unbind() {
    TimelineMomentViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.momentView = null;
  }
}
