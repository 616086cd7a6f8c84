/*
 * Looks up the invite holder's image, negative and positive views in its item view and nulls them
 * on unbind. image must be a RatioImageView, while the two buttons can be any View, so only their
 * ids are checked.
 */
package com.renlabex.families.android.view.timeline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.media.RatioImageView;

public final class TimelineInviteViewHolder_ViewBinding implements Unbinder {
  private TimelineInviteViewHolder target;

  public TimelineInviteViewHolder_ViewBinding(TimelineInviteViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RatioImageView.class);
    target.negative = Utils.findRequiredView(source, R.id.negative, "field 'negative'");
    target.positive = Utils.findRequiredView(source, R.id.positive, "field 'positive'");
  }

  @Override
  public void unbind() {
    TimelineInviteViewHolder target = this.target;
    // This guards against unbinding twice: the first call clears target, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.negative = null;
    target.positive = null;
  }
}
