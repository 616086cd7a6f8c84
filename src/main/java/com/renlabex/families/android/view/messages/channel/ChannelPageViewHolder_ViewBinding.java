/*
 * Assigns the page holder's animator, error title and error action from the item view by id, and
 * sets all three to null on unbind.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelPageViewHolder_ViewBinding implements Unbinder {
  private ChannelPageViewHolder target;

  public ChannelPageViewHolder_ViewBinding(ChannelPageViewHolder target, View source) {
    this.target = target;

    // The animator and title lookups also check the view's class; errorAction accepts any View.
    target.animator = Utils.findRequiredViewAsType(source, R.id.animator, "field 'animator'", ViewAnimator.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
    target.errorAction = Utils.findRequiredView(source, R.id.error_action, "field 'errorAction'");
  }

  @Override
  public void unbind() {
    ChannelPageViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animator = null;
    target.errorTitle = null;
    target.errorAction = null;
  }
}
