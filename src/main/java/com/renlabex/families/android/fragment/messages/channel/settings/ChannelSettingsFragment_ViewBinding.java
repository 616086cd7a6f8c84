/*
 * Binds the channel settings list into the fragment when constructed and clears it on unbind; a
 * second unbind throws.
 */
package com.renlabex.families.android.fragment.messages.channel.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.channel.settings.ChannelSettingsRecyclerView;

public final class ChannelSettingsFragment_ViewBinding implements Unbinder {
  private ChannelSettingsFragment target;

  public ChannelSettingsFragment_ViewBinding(ChannelSettingsFragment target, View source) {
    this.target = target;

    // Throws when recycler_view is missing from the layout or is not a
    // ChannelSettingsRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ChannelSettingsRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelSettingsFragment target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
