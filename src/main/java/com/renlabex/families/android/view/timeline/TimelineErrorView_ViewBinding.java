/*
 * Binds the error view's image, title, description and action children and reads the bottom
 * navigation height dimension into it. unbind clears the four view fields.
 */
package com.renlabex.families.android.view.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TimelineErrorView_ViewBinding implements Unbinder {
  private TimelineErrorView target;

  /**
   * Uses the view itself as the root to search for its children.
   */
  public TimelineErrorView_ViewBinding(TimelineErrorView target) {
    this(target, target);
  }

  public TimelineErrorView_ViewBinding(TimelineErrorView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.action = Utils.findRequiredView(source, R.id.action, "field 'action'");
    // The dimension is read once, in pixels, and unbind leaves it as it is.
    target.bottomNavigationHeight = source.getContext().getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height);
  }

  @Override
  public void unbind() {
    TimelineErrorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
    target.action = null;
  }
}
