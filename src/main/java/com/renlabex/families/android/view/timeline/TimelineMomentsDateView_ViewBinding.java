/*
 * Finds the date view's title TextView, which must exist with that type, and nulls it on unbind.
 */
package com.renlabex.families.android.view.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TimelineMomentsDateView_ViewBinding implements Unbinder {
  private TimelineMomentsDateView target;

  /**
   * Binds with the view acting as its own source of child views.
   */
  public TimelineMomentsDateView_ViewBinding(TimelineMomentsDateView target) {
    this(target, target);
  }

  public TimelineMomentsDateView_ViewBinding(TimelineMomentsDateView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineMomentsDateView target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
