/*
 * Fills and clears the errorView field of a ChannelsErrorViewHolder from the inflated item view.
 */
package com.renlabex.families.android.view.messages.channels;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelsErrorViewHolder_ViewBinding implements Unbinder {
  private ChannelsErrorViewHolder target;

  public ChannelsErrorViewHolder_ViewBinding(ChannelsErrorViewHolder target, View source) {
    this.target = target;

    // Throws if R.id.error is missing or is not a ChannelsErrorView, so a layout mismatch fails
    // when the holder is created.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorView'", ChannelsErrorView.class);
  }

  @Override
  public void unbind() {
    ChannelsErrorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.errorView = null;
  }
}
