/*
 * Looks up the refresh layout and recycler view by id in the inflated layout, checks their types,
 * and assigns them to the fragment's fields; unbind clears both fields and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.renlabex.families.android.fragment.dashboard.messages;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.messages.channels.ChannelsRecyclerView;
import com.renlabex.families.android.view.messages.channels.ChannelsRefreshLayout;

public final class ChannelsFragment_ViewBinding implements Unbinder {
  private ChannelsFragment target;

  public ChannelsFragment_ViewBinding(ChannelsFragment target, View view) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'refreshLayout'", ChannelsRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", ChannelsRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
