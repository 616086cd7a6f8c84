/*
 * Looks up the error view in the inflated cell and stores it in the holder's errorView field.
 * unbind clears that field and may be called only once.
 */
package com.renlabex.families.android.view.timeline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TimelineErrorViewHolder_ViewBinding implements Unbinder {
  private TimelineErrorViewHolder target;

  public TimelineErrorViewHolder_ViewBinding(TimelineErrorViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TimelineErrorView.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorView'", TimelineErrorView.class);
  }

  @Override
  public void unbind() {
    TimelineErrorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
  }
}
