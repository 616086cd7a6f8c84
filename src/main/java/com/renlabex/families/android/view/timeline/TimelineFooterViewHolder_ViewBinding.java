/*
 * Fills the footer holder's animator, error title and error action fields from the inflated footer
 * and sets them back to null on unbind.
 */
package com.renlabex.families.android.view.timeline;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TimelineFooterViewHolder_ViewBinding implements Unbinder {
  private TimelineFooterViewHolder target;

  public TimelineFooterViewHolder_ViewBinding(TimelineFooterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.animator = Utils.findRequiredViewAsType(source, R.id.animator, "field 'animator'", ViewAnimator.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
    target.errorAction = Utils.findRequiredViewAsType(source, R.id.error_action, "field 'errorAction'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineFooterViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animator = null;
    target.errorTitle = null;
    target.errorAction = null;
  }
}
