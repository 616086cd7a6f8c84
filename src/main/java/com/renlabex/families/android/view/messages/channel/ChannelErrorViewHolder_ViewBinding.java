/*
 * Finds the ChannelErrorView with id error in the item view, stores it on the holder, and sets it
 * to null on unbind.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelErrorViewHolder_ViewBinding implements Unbinder {
  private ChannelErrorViewHolder target;

  public ChannelErrorViewHolder_ViewBinding(ChannelErrorViewHolder target, View source) {
    this.target = target;

    target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorView'", ChannelErrorView.class);
  }

  @Override
  public void unbind() {
    ChannelErrorViewHolder target = this.target;
    // Guards against a second unbind, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
  }
}
