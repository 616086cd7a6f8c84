/*
 * Assigns the holder's image field from the item view by id on construction and sets it back to
 * null on unbind.
 */
package com.renlabex.families.android.view.messages.channel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;

public final class ChannelEmptyViewHolder_ViewBinding implements Unbinder {
  private ChannelEmptyViewHolder target;

  public ChannelEmptyViewHolder_ViewBinding(ChannelEmptyViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelEmptyViewHolder target = this.target;
    // Throws if unbind was already called, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
