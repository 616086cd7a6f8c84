/*
 * Fills and clears the three view fields of a ChannelsNextPageViewHolder from its item view.
 */
package com.renlabex.families.android.view.messages.channels;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelsNextPageViewHolder_ViewBinding implements Unbinder {
  private ChannelsNextPageViewHolder target;

  public ChannelsNextPageViewHolder_ViewBinding(ChannelsNextPageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or wrong type; for example, if R.id.animator is not a
    // ViewAnimator, creating the holder fails.
    target.animator = Utils.findRequiredViewAsType(source, R.id.animator, "field 'animator'", ViewAnimator.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
    // errorAction is only used for click events, so it is bound as a plain View.
    target.errorAction = Utils.findRequiredView(source, R.id.error_action, "field 'errorAction'");
  }

  @Override
  public void unbind() {
    ChannelsNextPageViewHolder target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animator = null;
    target.errorTitle = null;
    target.errorAction = null;
  }
}
