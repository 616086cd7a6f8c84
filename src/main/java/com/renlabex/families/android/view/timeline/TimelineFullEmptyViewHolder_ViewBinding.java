/*
 * Fills the image, title and description fields of a TimelineFullEmptyViewHolder from its item
 * view, and nulls them again on unbind. Utils.findRequiredViewAsType fails if an id is missing
 * from the layout or its view has a different class, so the layout must hold all three with
 * matching types.
 */
package com.renlabex.families.android.view.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TimelineFullEmptyViewHolder_ViewBinding implements Unbinder {
  private TimelineFullEmptyViewHolder target;

  public TimelineFullEmptyViewHolder_ViewBinding(TimelineFullEmptyViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineFullEmptyViewHolder target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
  }
}
