/*
 * Fills the banner holder's image, title and message fields from the inflated view and clears them
 * again on unbind, following ButterKnife's Unbinder contract.
 */
package com.renlabex.families.android.view.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class TimelineBannerViewHolder_ViewBinding implements Unbinder {
  private TimelineBannerViewHolder target;

  public TimelineBannerViewHolder_ViewBinding(TimelineBannerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineBannerViewHolder target = this.target;
    // unbind works once; a second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.message = null;
  }
}
