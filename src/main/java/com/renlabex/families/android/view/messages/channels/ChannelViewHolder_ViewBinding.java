/*
 * Fills and clears the channelView field of a ChannelViewHolder from the inflated item view.
 */
package com.renlabex.families.android.view.messages.channels;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelViewHolder target;

  public ChannelViewHolder_ViewBinding(ChannelViewHolder target, View source) {
    this.target = target;

    // Throws if R.id.channel is missing or is not a ChannelView, so a layout mismatch fails when
    // the holder is created.
    target.channelView = Utils.findRequiredViewAsType(source, R.id.channel, "field 'channelView'", ChannelView.class);
  }

  @Override
  public void unbind() {
    ChannelViewHolder target = this.target;
    // Because target is nulled below, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelView = null;
  }
}
