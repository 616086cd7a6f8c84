/*
 * Binds the education cell's action view into the holder, failing if the layout has no such id,
 * and nulls it on unbind.
 */
package com.renlabex.families.android.view.timeline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TimelineFirstEducationViewHolder_ViewBinding implements Unbinder {
  private TimelineFirstEducationViewHolder target;

  public TimelineFirstEducationViewHolder_ViewBinding(TimelineFirstEducationViewHolder target,
      View source) {
    this.target = target;

    target.action = Utils.findRequiredView(source, R.id.action, "field 'action'");
  }

  @Override
  public void unbind() {
    TimelineFirstEducationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.action = null;
  }
}
